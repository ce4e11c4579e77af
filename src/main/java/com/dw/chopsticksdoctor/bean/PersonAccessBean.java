package com.dw.chopsticksdoctor.bean;

/**
 * Access records.
 */
public class PersonAccessBean {
    /**
     * One access record, opened as a web page.
     */
    public static class ItemsBean {
        private String title;
        private String create_time;
        private String linkurl;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
