package com.dw.chopsticksdoctor.bean.request;

/**
 * Request body naming the site.
 */
public class BaseRequestBean {
    private String siteid;

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
