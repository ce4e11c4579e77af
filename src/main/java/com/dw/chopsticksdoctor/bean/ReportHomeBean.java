package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * The report reminders of the message home.
 */
public class ReportHomeBean {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    /**
     * One report waiting to be taken or analysed.
     */
    public static class ItemBean {
        private String content;
        private String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
