/*
 * Holds the logged-in doctor's ids, display data, chat account, session token and site details as
 * plain strings, with the site data nested in SiteInfoBean. Most fields have only getters, so once
 * filled they can't be changed through this class. The avatar URL, user name, display name and
 * phone have setters and can be changed in place.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * The logged-in doctor, as login answers it; kept by UserManager.
 */
public class UserBean {
    /**
     * org_id and doctor_id go with most requests in MinePresenterContract, e.g.
     * getUserInfo(doctor_id, org_id), so both must be filled before those presenters run.
     */
    private String org_id;
    private String team_id;
    private String doctor_id;
    private String img_url;
    private String user_name;
    private String name;
    private String im_account;
    private String im_password;
    private String token;
    private String phone;
    private String org_name;
    private String org_bid;
    private String register_site;
    /**
     * Null until filled. Read its app name or server only after checking the result of
     * getSiteInfoBean.
     */
    private SiteInfoBean siteInfoBean;

    public String getOrg_id() {
        return org_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getImg_url() {
        return img_url;
    }

    /**
     * Changes only this object. Nothing here sends the new URL anywhere;
     * MinePresenterContract.UserInfoPresenter.editPersonInfo saves it on the server separately.
     */
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIm_account() {
        return im_account;
    }

    public String getIm_password() {
        return im_password;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getOrg_bid() {
        return org_bid;
    }

    public String getRegister_site() {
        return register_site;
    }

    public SiteInfoBean getSiteInfoBean() {
        return siteInfoBean;
    }

    /**
     * The doctor's site: its app name and the server of its first-check pages.
     */
    public static class SiteInfoBean {
        private String app_name;
        private String serverurl;

        public String getApp_name() {
            return app_name;
        }

        public String getServerurl() {
            return serverurl;
        }
    }
}
