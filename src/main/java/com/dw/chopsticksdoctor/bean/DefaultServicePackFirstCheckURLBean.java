/*
 * Pairs one page URL with a list of service packages. Each package has its own linkurl, id, name,
 * effective time and expiry time as Strings, and a price as a double.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * The default service packages and the first-check page.
 */
public class DefaultServicePackFirstCheckURLBean {
    private String url;
    private List<ItemsBean> items;

    public String getUrl() {
        return url;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String linkurl;
        private String service_pack_id;
        private String service_pack_name;
        /**
         * The effective and expiry times stay as text, and nothing here parses them into dates.
         */
        private String agre_effe_time;
        private String qgre_expi_time;
        /**
         * A double, unlike the String prices in AppointmentDetailsBean, so Java's default text
         * form applies: 100 prints as 100.0.
         */
        private double service_pack_price;

        public String getLinkurl() {
            return linkurl;
        }

        public String getService_pack_id() {
            return service_pack_id;
        }

        public String getService_pack_name() {
            return service_pack_name;
        }

        public String getAgre_effe_time() {
            return agre_effe_time;
        }

        public String getQgre_expi_time() {
            return qgre_expi_time;
        }

        public double getService_pack_price() {
            return service_pack_price;
        }
    }
}
