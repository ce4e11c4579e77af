/*
 * Carries one resident's record from an ID-card lookup as strings: signing state, orgs, personal
 * details and two address sets. One set is the un-prefixed province, city, district and township
 * with hj_neigh; the other is the live_-prefixed fields. There is no setter, so values stay as
 * filled and any field missing from the answer reads as null.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * A resident's record found by ID card: sign state, orgs, household and living address; relation is
 * the code of the resident's place in their family and adcode the code of their living neighbourhood.
 */
public class UserDetailByIdcardBean {
    /**
     * A string, not a boolean. Compare it by value and allow for null when the answer left it out.
     */
    private String is_sign;
    private String p_orgid;
    private String orgname;
    private String isvalid_name;
    private String state_name;
    private String province;
    private String city;
    private String district;
    private String township;
    /**
     * These address parts and the live_ ones below are separate fields. Nothing here fills one set
     * from the other, so each must be read on its own.
     */
    private String hj_neigh;
    private String province_address;
    private String address;
    private String current_address;
    private String live_province;
    private String live_city;
    private String live_district;
    private String live_township;
    private String live_neigh;
    private String b_orgid;
    /**
     * The same field name appears on DoctorSignInfoBean, PushItemBean and
     * ServicePackageVerification, which all take it through setEmpi.
     */
    private String empi;
    private String name;
    /**
     * Gender is a plain string here. No code in this class turns it into a code or label.
     */
    private String gender;
    private String phone;
    private String idcard;
    private String relation;
    private String adcode;

    public String getIs_sign() {
        return is_sign;
    }

    public String getP_orgid() {
        return p_orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getIsvalid_name() {
        return isvalid_name;
    }

    public String getState_name() {
        return state_name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getHj_neigh() {
        return hj_neigh;
    }

    public String getProvince_address() {
        return province_address;
    }

    public String getAddress() {
        return address;
    }

    public String getCurrent_address() {
        return current_address;
    }

    public String getLive_province() {
        return live_province;
    }

    public String getLive_city() {
        return live_city;
    }

    public String getLive_district() {
        return live_district;
    }

    public String getLive_township() {
        return live_township;
    }

    public String getLive_neigh() {
        return live_neigh;
    }

    public String getB_orgid() {
        return b_orgid;
    }

    public String getEmpi() {
        return empi;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getRelation() {
        return relation;
    }

    public String getAdcode() {
        return adcode;
    }
}
