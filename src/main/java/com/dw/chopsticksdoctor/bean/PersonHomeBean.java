/*
 * Carries the residents home figures as three strings, so a caller shows them as given and must
 * parse them before doing any arithmetic.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * The residents home figures.
 */
public class PersonHomeBean {
    private String sing_number;
    private String dj_total;
    private String unsigned;

    public String getSing_number() {
        return sing_number;
    }

    public String getDj_total() {
        return dj_total;
    }

    public String getUnsigned() {
        return unsigned;
    }
}
