package com.dw.chopsticksdoctor.bean;

/**
 * An organisation a doctor may log in under.
 */
public class OrgInfoBean {
    private String orgname;
    private String orgid;
    private String siteid;

    public String getOrgname() {
        return orgname;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getSiteid() {
        return siteid;
    }
}
