/*
 * Holds a resident's current signing: names and avatars of the resident and the doctor, start and
 * end times, remaining days and the signed packages. Its PackagesBean is not
 * OrgAllPackageBean.PackagesBean: price is a string and it adds is_inval, though it reuses
 * PackageProjetBean for projects. SignInfoListBean extends this class, so a field added here
 * appears there too.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * A resident's current signing with its packages.
 */
public class SignInfoBean {
    private String resi_avatar;
    private String resi_name;
    private String doctor_avatar;
    private String doctor_name;
    private String signing_start_time;
    private String signing_end_time;
    /**
     * A string, so any countdown or comparison needs parsing first, e.g. "30" becomes 30.
     */
    private String remaining_days;
    private List<PackagesBean> packages;

    public String getResi_avatar() {
        return resi_avatar;
    }

    public String getResi_name() {
        return resi_name;
    }

    public String getDoctor_avatar() {
        return doctor_avatar;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getSigning_start_time() {
        return signing_start_time;
    }

    public String getSigning_end_time() {
        return signing_end_time;
    }

    public String getRemaining_days() {
        return remaining_days;
    }

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public static class PackagesBean {
        private String package_name;
        private String price;
        private String qgre_expi_time;
        private List<PackageProjetBean> items;
        /**
         * A string whose values are not defined in this class, so callers compare its text.
         */
        private String is_inval;

        public String getPackage_name() {
            return package_name;
        }

        public String getPrice() {
            return price;
        }

        public String getQgre_expi_time() {
            return qgre_expi_time;
        }

        public List<PackageProjetBean> getItems() {
            return items;
        }

        public String getIs_inval() {
            return is_inval;
        }
    }
}
