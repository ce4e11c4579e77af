package com.dw.chopsticksdoctor.bean;

/**
 * A householder found by ID card.
 */
public class IdcardInformationBean {
    private String family_id;

    public String getFamily_id() {
        return family_id;
    }
}
