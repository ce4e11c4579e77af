package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * The message home: one entry per message type, and the unread count of them all.
 */
public class MessageHomeBean {
    private int unread;
    private List<ItemsBean> items;

    public int getUnread() {
        return unread;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One message type with its unread count and its latest message.
     */
    public static class ItemsBean {
        private int sendtype;
        private String name;
        private int unread;
        private String title;
        private String time;

        public int getSendtype() {
            return sendtype;
        }

        public String getName() {
            return name;
        }

        public int getUnread() {
            return unread;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }
    }
}
