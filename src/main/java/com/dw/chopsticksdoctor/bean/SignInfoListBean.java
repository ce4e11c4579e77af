package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A resident's signing records.
 */
public class SignInfoListBean {
    private String resi_avatar;
    private String resi_name;
    private String doctor_avatar;
    private String doctor_name;
    private String signing_start_time;
    private String signing_end_time;
    private String remaining_days;
    private List<SignInfoBean> signInfo;

    public String getResi_avatar() {
        return resi_avatar;
    }

    public String getResi_name() {
        return resi_name;
    }

    public String getDoctor_avatar() {
        return doctor_avatar;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getSigning_start_time() {
        return signing_start_time;
    }

    public String getSigning_end_time() {
        return signing_end_time;
    }

    public String getRemaining_days() {
        return remaining_days;
    }

    public List<SignInfoBean> getSignInfo() {
        return signInfo;
    }

    /**
     * One signing record (agreement).
     */
    public static class SignInfoBean implements Serializable {
        private String signno;
        private int signstate;
        private String team_name;
        private String doctor_name;
        private String signtime;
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
