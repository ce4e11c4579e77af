package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * A page of messages of one type.
 */
public class MessageBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
