/*
 * Holds one sent push: its title, intro, creation time, a single images string and a nested list
 * of recipients, each with an avatar and a name. PushMessageBean reuses
 * PushListDoctorsBean.ItemBean for its details, so a change to that type affects both classes.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * One push in full; images are URLs, comma-joined, and pushListDoctors the residents it went to.
 */
public class PushDetailsBean {
    private String title;
    private String message_intro;
    /**
     * One string rather than a list, so callers split it on commas; splitting "a,b" gives two
     * URLs, and a null value must be checked before splitting.
     */
    private String images;
    private String create_time;
    /**
     * A nested wrapper rather than a plain list, so recipients are reached through
     * getPushListDoctors().getItem(), and either step may return null.
     */
    private PushListDoctorsBean pushListDoctors;

    public String getTitle() {
        return title;
    }

    public String getMessage_intro() {
        return message_intro;
    }

    public String getImages() {
        return images;
    }

    public String getCreate_time() {
        return create_time;
    }

    public PushListDoctorsBean getPushListDoctors() {
        return pushListDoctors;
    }

    public static class PushListDoctorsBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        /**
         * A person the push went to.
         */
        public static class ItemBean {
            private String img;
            private String name;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }
        }
    }
}
