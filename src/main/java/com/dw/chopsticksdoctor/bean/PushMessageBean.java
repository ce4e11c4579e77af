package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * The pushes the doctor sent.
 */
public class PushMessageBean {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    /**
     * One push; details are the residents it went to.
     */
    public static class ItemBean {
        private List<PushDetailsBean.PushListDoctorsBean.ItemBean> details;
        private String title;
        private String create_time;
        private String message_intro;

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
