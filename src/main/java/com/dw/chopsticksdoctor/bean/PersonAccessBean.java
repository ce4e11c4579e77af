package com.dw.chopsticksdoctor.bean;

/**
 * Access records.
 */
public class PersonAccessBean {
    /**
     * One access record, opened as a web page.
     */
    public static class ItemsBean {
        private String linkurl;

        public String getLinkurl() {
            return linkurl;
        }
    }
}
