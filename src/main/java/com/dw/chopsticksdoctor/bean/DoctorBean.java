/*
 * Gives the doctor's profile as Strings behind getters: photo URL, name, title, signing count,
 * response rate, djtotal and phone. The counts and rates are text, so arithmetic on them needs
 * parsing first, and an unset field is null.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * The doctor's profile.
 */
public class DoctorBean {
    private String img_url;
    private String name;
    private String dynamic_title;
    private String number_signing;
    private String response_rate;
    private String djtotal;
    private String phone;

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public String getDynamic_title() {
        return dynamic_title;
    }

    public String getNumber_signing() {
        return number_signing;
    }

    public String getResponse_rate() {
        return response_rate;
    }

    public String getDjtotal() {
        return djtotal;
    }

    public String getPhone() {
        return phone;
    }
}
