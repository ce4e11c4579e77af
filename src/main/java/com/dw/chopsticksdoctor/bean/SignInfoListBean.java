/*
 * Extends the top-level SignInfoBean with a list of signing records. Inside this class the nested
 * type of the same simple name is the record type, so the parent is written fully qualified. Each
 * record is Serializable and carries the agreement number and state, the team, doctor and dates,
 * plus org and site ids, card number and type, and a username. The outer class itself does not
 * declare Serializable.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A resident's current signing (as {@link com.dw.chopsticksdoctor.bean.SignInfoBean}) and its signing records.
 */
public class SignInfoListBean extends com.dw.chopsticksdoctor.bean.SignInfoBean {
    /**
     * Inside the class body the simple name SignInfoBean means the nested record class, so this
     * list holds records, not instances of the parent type.
     */
    private List<SignInfoBean> signInfo;

    public List<SignInfoBean> getSignInfo() {
        return signInfo;
    }

    /**
     * One signing record (agreement).
     */
    public static class SignInfoBean implements Serializable {
        private String signno;
        /**
         * An int here, while PersonBean keeps signstate as a string; its values are not defined in
         * this class.
         */
        private int signstate;
        private String team_name;
        private String doctor_name;
        private String signtime;
        /**
         * begintime and endtime are strings, so comparing them or working out a span needs parsing
         * first.
         */
        private String begintime;
        private String endtime;
        private String empi;
        private String pro_url;
        private String doctor_id;
        private String team_id;
        private String signbid;
        private String org_id;
        private String cardno;
        private String cardtype;
        private String siteid;
        private String username;

        public String getSignno() {
            return signno;
        }

        public int getSignstate() {
            return signstate;
        }

        public String getTeam_name() {
            return team_name;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getSigntime() {
            return signtime;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getEmpi() {
            return empi;
        }

        public String getPro_url() {
            return pro_url;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getSignbid() {
            return signbid;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getCardno() {
            return cardno;
        }

        public String getCardtype() {
            return cardtype;
        }

        public String getSiteid() {
            return siteid;
        }

        public String getUsername() {
            return username;
        }
    }
}
