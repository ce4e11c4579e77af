package com.dw.chopsticksdoctor.bean;

/**
 * The answer to a signing; status "-1" means it failed.
 */
public class DoctorSigningContractBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
