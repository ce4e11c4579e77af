/*
 * Holds one page of to-do rows, with an int total kept beside the list. Each row carries display
 * fields (avatar URL, name, title, remark, state name, reserve time and endday) and the ids it
 * refers to, task_id, reservation_id and contract_id, plus the resident's ID card and phone.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * A page of to-do tasks.
 */
public class MemosListBean {
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One to-do row: a reservation, follow-up, prescription, signing or report.
     */
    public static class ItemsBean {
        private String userimgurl;
        private String username;
        /**
         * endday is an int here but a String in AppointmentDetailsBean.ReservateItemBean.
         */
        private int endday;
        private String statename;
        private String reservetime;
        private String title;
        private String remark;
        /**
         * reservetype and state are int codes, and statename is a separate String, so nothing here
         * ties the two state fields together.
         */
        private int reservetype;
        private int state;
        private String linkurl;
        /**
         * The row has three separate id fields, and the class does not require any of them to be
         * set, so each one may be null.
         */
        private String task_id;
        private String reservation_id;
        private String contract_id;
        private String idcard;
        private String phone;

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

        public String getTask_id() {
            return task_id;
        }

        public String getReservation_id() {
            return reservation_id;
        }

        public String getContract_id() {
            return contract_id;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getPhone() {
            return phone;
        }
    }
}
