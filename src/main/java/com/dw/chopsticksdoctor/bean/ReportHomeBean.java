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

    public static class ItemBean {
    }
}
