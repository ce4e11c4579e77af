package com.dw.chopsticksdoctor;

/**
 * Constants shared by the screens.
 */
public class Constants {

    /**
     * States of a report-analysis task: 1 may be taken, 0 is taken, 2 is analysed.
     */
    public static class ReportStatus {
        public static String getStringStatus(int status) {
            switch (status) {
                case 0:
                    return "已领取";
                case 1:
                    return "待领取";
                case 2:
                    return "已解析";
                default:
                    return "已失效";
            }
        }
    }
}
