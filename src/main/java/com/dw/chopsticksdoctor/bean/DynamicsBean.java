/*
 * Holds one page of dynamics, with total as a separate int that need not equal items.size(). Each
 * item has an id, content, images, a create time, and the posting doctor's name and avatar, all of
 * them Strings.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * A page of the doctor's dynamics, newest first.
 */
public class DynamicsBean {
    private List<ItemsBean> items;
    private int total;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One dynamic; images are URLs, comma-joined.
     */
    public static class ItemsBean {
        private String id;
        private String content;
        /**
         * Split on "," to get the single URLs: "a.jpg,b.jpg" gives two entries. A null value
         * cannot be split.
         */
        private String images;
        private String create_time;
        private String doctor_name;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
