/*
 * Five independent boolean switches for signing features, each with its own getter and setter.
 * Nothing ties them together: setting canSign to false leaves the other four as they were. A
 * caller that wants another feature to depend on canSign must therefore check both switches.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * The site's function switches, built at login; every switch starts off.
 */
public class PersonalizationFunctionBean {
    private boolean canSign;
    private boolean canSignAttachments;
    private boolean canSignFirstCheck;
    private boolean canSignSendSMS;
    private boolean canSignCrossOrg;

    public boolean isCanSign() {
        return canSign;
    }

    public void setCanSign(boolean canSign) {
        this.canSign = canSign;
    }

    public boolean isCanSignAttachments() {
        return canSignAttachments;
    }

    public void setCanSignAttachments(boolean canSignAttachments) {
        this.canSignAttachments = canSignAttachments;
    }

    public boolean isCanSignFirstCheck() {
        return canSignFirstCheck;
    }

    public void setCanSignFirstCheck(boolean canSignFirstCheck) {
        this.canSignFirstCheck = canSignFirstCheck;
    }

    public boolean isCanSignSendSMS() {
        return canSignSendSMS;
    }

    public void setCanSignSendSMS(boolean canSignSendSMS) {
        this.canSignSendSMS = canSignSendSMS;
    }

    public boolean isCanSignCrossOrg() {
        return canSignCrossOrg;
    }

    public void setCanSignCrossOrg(boolean canSignCrossOrg) {
        this.canSignCrossOrg = canSignCrossOrg;
    }
}
