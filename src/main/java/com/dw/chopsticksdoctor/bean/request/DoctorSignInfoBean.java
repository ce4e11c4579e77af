/*
 * Collects a signing request as 45 string fields: the resident's identity and ID card, the living
 * and household addresses, the householder, the doctor's org and team, photos, agreement and
 * service packages. Screens fill it piecemeal through setters, so any field not yet set stays
 * null. Seventeen fields have setters but no getters, so they can be written but not read back
 * through this class; the other 28 have both. As a Serializable, the whole object, write-only
 * fields included, can go into an Intent or Bundle. No serialVersionUID is declared, so adding or
 * removing a field changes the derived one, and older serialized copies can no longer be read.
 */
package com.dw.chopsticksdoctor.bean.request;

import java.io.Serializable;

/**
 * The signing form, filled screen by screen and sent to sign.
 */
public class DoctorSignInfoBean implements Serializable {
    /**
     * address, detai_address and the un-prefixed province, city, district, township and neigh
     * describe the living address. Each part has its own setter, and nothing here builds one part
     * from the others.
     */
    private String address;
    private String agreement_url;
    private String city;
    private String crowd_project_id;
    private String date_of_birth;
    private String detai_address;
    private String district;
    private String doctor_id;
    private String empi;
    private String family_id;
    private String famous_family;
    private String gender;
    /**
     * The household_ fields form a second address beside the living one. No method copies between
     * the two sets, so a caller reusing one address for both must set each field twice.
     */
    private String household_address;
    private String household_city;
    /**
     * Unlike detai_address, this field has no getter, so it is written here but can't be read back
     * through this class.
     */
    private String household_detai_address;
    private String household_district;
    private String household_neigh;
    private String household_province;
    private String household_township;
    /**
     * The householder's number and its type are kept apart from the resident's id_card and
     * id_card_type. Setting one pair leaves the other pair untouched.
     */
    private String householder_id_card;
    private String householder_id_card_type;
    private String id_card;
    private String id_card_type;
    private String id_card_url;
    /**
     * A String, not a boolean, so whatever text the caller sets is what the object carries.
     */
    private String is_face_sign;
    private String issuing_authority;
    private String name;
    private String neigh;
    private String org_bid;
    private String org_id;
    private String orgname;
    private String person_sign_name;
    private String personal_id;
    private String photo_url;
    private String province;
    private String report_id;
    /**
     * The only camelCase field. Anything that maps fields to keys by name will use roleInfo
     * exactly as written.
     */
    private String roleInfo;
    /**
     * Held as a single String, so the caller must turn the chosen packages into text before
     * setting it.
     */
    private String service_pack_json;
    /**
     * Also a String, so a number is set as text, e.g. "3" rather than 3.
     */
    private String service_package_total;
    /**
     * Has the same name as the field in BaseRequestBean, but this class does not extend it, so
     * siteid must be set here on its own.
     */
    private String siteid;
    private String social_relationship;
    private String team_id;
    private String township;
    private String user_phone;
    private String username;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Write-only, like every setter here without a matching getter. The value travels with the
     * object but can't be read back through it.
     */
    public void setCrowd_project_id(String crowd_project_id) {
        this.crowd_project_id = crowd_project_id;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getDetai_address() {
        return detai_address;
    }

    public void setDetai_address(String detai_address) {
        this.detai_address = detai_address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Nothing in this class fills the doctor id from the logged-in user, so the caller must set
     * it.
     */
    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getEmpi() {
        return empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public void setFamous_family(String famous_family) {
        this.famous_family = famous_family;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHousehold_address() {
        return household_address;
    }

    public void setHousehold_address(String household_address) {
        this.household_address = household_address;
    }

    public String getHousehold_city() {
        return household_city;
    }

    public void setHousehold_city(String household_city) {
        this.household_city = household_city;
    }

    public void setHousehold_detai_address(String household_detai_address) {
        this.household_detai_address = household_detai_address;
    }

    public String getHousehold_district() {
        return household_district;
    }

    public void setHousehold_district(String household_district) {
        this.household_district = household_district;
    }

    public String getHousehold_neigh() {
        return household_neigh;
    }

    public void setHousehold_neigh(String household_neigh) {
        this.household_neigh = household_neigh;
    }

    public String getHousehold_province() {
        return household_province;
    }

    public void setHousehold_province(String household_province) {
        this.household_province = household_province;
    }

    public String getHousehold_township() {
        return household_township;
    }

    public void setHousehold_township(String household_township) {
        this.household_township = household_township;
    }

    public String getHouseholder_id_card() {
        return householder_id_card;
    }

    public void setHouseholder_id_card(String householder_id_card) {
        this.householder_id_card = householder_id_card;
    }

    public String getHouseholder_id_card_type() {
        return householder_id_card_type;
    }

    public void setHouseholder_id_card_type(String householder_id_card_type) {
        this.householder_id_card_type = householder_id_card_type;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_card_type() {
        return id_card_type;
    }

    public void setId_card_type(String id_card_type) {
        this.id_card_type = id_card_type;
    }

    public void setId_card_url(String id_card_url) {
        this.id_card_url = id_card_url;
    }

    public void setIs_face_sign(String is_face_sign) {
        this.is_face_sign = is_face_sign;
    }

    public void setIssuing_authority(String issuing_authority) {
        this.issuing_authority = issuing_authority;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeigh() {
        return neigh;
    }

    public void setNeigh(String neigh) {
        this.neigh = neigh;
    }

    public void setOrg_bid(String org_bid) {
        this.org_bid = org_bid;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setPerson_sign_name(String person_sign_name) {
        this.person_sign_name = person_sign_name;
    }

    public String getPersonal_id() {
        return personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    public void setService_pack_json(String service_pack_json) {
        this.service_pack_json = service_pack_json;
    }

    public void setService_package_total(String service_package_total) {
        this.service_package_total = service_package_total;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getSocial_relationship() {
        return social_relationship;
    }

    public void setSocial_relationship(String social_relationship) {
        this.social_relationship = social_relationship;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
