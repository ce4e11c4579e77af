package com.dw.chopsticksdoctor.bean;

/**
 * A scanned QR code's JSON; type "1" means a resident, id being the resident's empi.
 */
public class QrCodeBean {
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
