/*
 * Holds one report-analysis task in full as read-only values. These cover who the task is for
 * (empi, own_site, name), the report and its type name, the time, price and status, the content
 * and record content, the doctor, and a list of image strings.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * One report-analysis task in full; task_status is a decimal integer (see Constants.ReportStatus).
 */
public class ReportDetailsBean {
    private String row_id;
    private String empi;
    private String own_site;
    private String name;
    private String report_name;
    private String type_name;
    private String time;
    /**
     * Held as a string, like task_status, so price arithmetic needs parsing first, e.g. "12.5"
     * becomes 12.5.
     */
    private String task_price;
    private String task_status;
    private String content;
    private String record_content;
    private String doctor_name;
    /**
     * A real list, unlike PushDetailsBean's comma-joined images string, so no splitting is needed.
     */
    private List<String> images;

    public String getRow_id() {
        return row_id;
    }

    public String getEmpi() {
        return empi;
    }

    public String getOwn_site() {
        return own_site;
    }

    public String getName() {
        return name;
    }

    public String getReport_name() {
        return report_name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTime() {
        return time;
    }

    public String getTask_price() {
        return task_price;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getContent() {
        return content;
    }

    public String getRecord_content() {
        return record_content;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public List<String> getImages() {
        return images;
    }
}
