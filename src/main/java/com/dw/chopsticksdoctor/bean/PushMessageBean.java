/*
 * Holds the pushes the doctor sent, with a total count. Each ItemBean gives a push's id, title,
 * intro, creation time and recipients; the recipients use PushDetailsBean's recipient type, so the
 * list and the detail share one shape.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * The pushes the doctor sent.
 */
public class PushMessageBean {
    private List<ItemBean> item;
    private int total;

    public List<ItemBean> getItem() {
        return item;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One push; details are the residents it went to.
     */
    public static class ItemBean {
        private String id;
        /**
         * Declared with PushDetailsBean.PushListDoctorsBean.ItemBean, so a change there also
         * changes what this list holds.
         */
        private List<PushDetailsBean.PushListDoctorsBean.ItemBean> details;
        private String title;
        private String create_time;
        private String message_intro;

        public String getId() {
            return id;
        }

        public List<PushDetailsBean.PushListDoctorsBean.ItemBean> getDetails() {
            return details;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMessage_intro() {
            return message_intro;
        }
    }
}
