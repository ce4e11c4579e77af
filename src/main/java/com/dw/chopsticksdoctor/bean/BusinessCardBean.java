/*
 * Carries the doctor's card through getters only: name, sex, address and a qr_code string. In
 * FamilyBean.MemberFamilyBean the same field name member_relation holds the relation itself, so
 * the two fields are not interchangeable.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * The doctor's business card; member_relation holds the avatar URL.
 */
public class BusinessCardBean {
    private String member_relation;
    private String member_name;
    private String member_sex;
    private String address;
    private String qr_code;

    public String getMember_relation() {
        return member_relation;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_sex() {
        return member_sex;
    }

    public String getAddress() {
        return address;
    }

    public String getQr_code() {
        return qr_code;
    }
}
