/*
 * Holds the reply of the app-version check behind getters only, so nothing in the class sets a
 * field. The int code sits beside the nested DataBean, which carries the download link, the
 * version number and name, the release notes and an update flag, every one of them a String.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * The whole answer of the app-version check, envelope included.
 */
public class AppVersionBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String download_url;
        private String version_number;
        private String version_name;
        private String release_notes;
        private String is_update;

        public String getDownload_url() {
            return download_url;
        }

        public String getVersion_number() {
            return version_number;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getRelease_notes() {
            return release_notes;
        }

        public String getIs_update() {
            return is_update;
        }
    }
}
