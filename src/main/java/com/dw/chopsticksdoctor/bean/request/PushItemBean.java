/*
 * Three string fields naming a push recipient, settable only. With no getters, nothing reads them
 * back through this class.
 */
package com.dw.chopsticksdoctor.bean.request;

/**
 * A resident a push goes to.
 */
public class PushItemBean {
    private String img;
    private String empi;
    private String name;

    public void setImg(String img) {
        this.img = img;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public void setName(String name) {
        this.name = name;
    }
}
