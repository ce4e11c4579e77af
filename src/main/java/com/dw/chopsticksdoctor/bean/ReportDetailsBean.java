package com.dw.chopsticksdoctor.bean;

/**
 * One report-analysis task in full.
 */
public class ReportDetailsBean {
}
