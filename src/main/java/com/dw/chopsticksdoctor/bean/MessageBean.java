/*
 * Holds one page of messages: total counts the whole result while items holds only this page. Each
 * ItemsBean carries an id, title, content, time and a read status.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * A page of messages of one type.
 */
public class MessageBean {
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One message; status 0 is unread, 1 read.
     */
    public static class ItemsBean {
        private String id;
        private String title;
        private String content;
        private String time;
        private int status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter in this file, so a caller can change one message's status in place, e.g.
         * from 0 to 1, without reloading the page.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
