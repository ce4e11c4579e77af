/*
 * Holds one page of report-analysis tasks and the total across all pages. Each ParsingListBean is
 * a summary row whose row_id, empi and own_site also appear in ReportDetailsBean, so a row and its
 * full record can be matched on those values.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * A page of report-analysis tasks.
 */
public class ReportListBean {
    private int total;
    private List<ParsingListBean> parsingList;

    public int getTotal() {
        return total;
    }

    public List<ParsingListBean> getParsingList() {
        return parsingList;
    }

    /**
     * One task; task_status is a decimal integer (see Constants.ReportStatus).
     */
    public static class ParsingListBean {
        private String img_url;
        /**
         * Price and status are strings and must be parsed before they are used as numbers.
         */
        private String task_price;
        private String name;
        private String task_status;
        /**
         * An int here, while ReportDetailsBean names the type through type_name; this class gives
         * no mapping between the two.
         */
        private int report_type;
        private String row_id;
        private String empi;
        private String own_site;

        public String getImg_url() {
            return img_url;
        }

        public String getTask_price() {
            return task_price;
        }

        public String getName() {
            return name;
        }

        public String getTask_status() {
            return task_status;
        }

        public int getReport_type() {
            return report_type;
        }

        public String getRow_id() {
            return row_id;
        }

        public String getEmpi() {
            return empi;
        }

        public String getOwn_site() {
            return own_site;
        }
    }
}
