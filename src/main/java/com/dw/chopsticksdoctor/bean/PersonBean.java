/*
 * Describes one resident in a list. Every value is a read-only string except choose, the only
 * field with a setter, which a list flips as rows are selected.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * One resident row; choose is the list's own selection flag.
 */
public class PersonBean {
    private String imgurl;
    private String name;
    private String sex;
    /**
     * Age is a string, not a number, so sorting or comparing ages needs parsing first; as text,
     * "9" sorts after "10".
     */
    private String age;
    private String phone;
    private String person_live_address;
    private String orgname;
    private String signtime;
    private String isfirstcheck;
    /**
     * Each new instance starts false, so the rows of a freshly built page begin with nothing
     * chosen.
     */
    private boolean choose;
    private String empi;
    private String idcard;
    private String idtype;
    private String snigid;
    private String orgid;
    private String imaccount;
    /**
     * A string here, while SignInfoListBean keeps its signstate as an int, so comparing the two
     * needs a conversion.
     */
    private String signstate;

    public String getImgurl() {
        return imgurl;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getPhone() {
        return phone;
    }

    public String getPerson_live_address() {
        return person_live_address;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getSigntime() {
        return signtime;
    }

    public String getIsfirstcheck() {
        return isfirstcheck;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getEmpi() {
        return empi;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIdtype() {
        return idtype;
    }

    public String getSnigid() {
        return snigid;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getImaccount() {
        return imaccount;
    }

    public String getSignstate() {
        return signstate;
    }
}
