/*
 * Serves only as the holder for the nested CodingBean, a single division with a name, id, site id
 * and level, which AdInfosByAdcodeBean lists.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * Administrative divisions.
 */
public class DicionsBean {
    /**
     * One division; adlevel 0 to 4 is province, city, district, township, neighbourhood.
     */
    public static class CodingBean {
        /**
         * Starts as an empty string, so an unfilled name reads as "" and not as null, while the
         * other String fields stay null.
         */
        private String coding_name = "";
        private String coding_id;
        private String siteid;
        private int adlevel;

        public String getCoding_name() {
            return coding_name;
        }

        public String getCoding_id() {
            return coding_id;
        }

        public String getSiteid() {
            return siteid;
        }

        public int getAdlevel() {
            return adlevel;
        }
    }
}
