package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * A page of to-do tasks.
 */
public class MemosListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One to-do row: a reservation, follow-up, prescription, signing or report.
     */
    public static class ItemsBean {
        private String userimgurl;
        private String username;
        private int endday;
        private String statename;
        private String reservetime;
        private String title;
        private String remark;
        private int reservetype;
        private int state;
        private String linkurl;

        public String getUserimgurl() {
            return userimgurl;
        }

        public String getUsername() {
            return username;
        }

        public int getEndday() {
            return endday;
        }

        public String getStatename() {
            return statename;
        }

        public String getReservetime() {
            return reservetime;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public int getReservetype() {
            return reservetype;
        }

        public int getState() {
            return state;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
