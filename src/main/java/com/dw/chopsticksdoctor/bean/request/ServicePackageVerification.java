package com.dw.chopsticksdoctor.bean.request;

import java.io.Serializable;

/**
 * Whom the package pages sign: the doctor's org and the resident.
 */
public class ServicePackageVerification implements Serializable {
    private String org_bid;
    private String empi;
    private String personal_id;

    public void setOrg_bid(String org_bid) {
        this.org_bid = org_bid;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }
}
