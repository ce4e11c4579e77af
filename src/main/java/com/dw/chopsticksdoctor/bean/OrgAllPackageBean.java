/*
 * Holds an organisation's service packages for the signing screens. Each PackagesBean has a name,
 * agreement dates, a price, a level, its projects and its contained packages. Most of its fields
 * have setters, so a caller can fill in or edit a package in code before sending it back.
 * PackagesBean and its PackageProjetBean projects are both Serializable, so a package and all its
 * nested lists can be serialized as one object.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An organisation's service packages.
 */
public class OrgAllPackageBean {
    private List<PackagesBean> packages;

    public List<PackagesBean> getPackages() {
        return packages;
    }

    /**
     * A service package with its projects and contained packages; choose is the signing
     * screens' selection, sent back with the package.
     */
    public static class PackagesBean implements Serializable {
        private String package_name;
        private String agre_effe_time;
        private String qgre_expi_time;
        /**
         * A double, so totals built from several prices follow floating-point rounding, e.g. 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double price;
        private boolean choose;
        /**
         * The projects of this package; each project keeps its own choose flag, separate from the
         * package's flag.
         */
        private List<PackageProjetBean> items;
        /**
         * Contained packages use this same class, so the tree can nest to any depth, and code that
         * walks it must recurse or stop at a known level.
         */
        private List<PackagesBean> contains_service_packs;
        private String package_level_shortcode;
        private String package_level;
        private int sing_pack_type;
        private String package_id;
        private String package_bid;
        private String linkurl;
        /**
         * Starts as an empty string rather than null and has no setter here, so getType returns a
         * non-null value unless something stores null in the field directly.
         */
        private String type = "";

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getAgre_effe_time() {
            return agre_effe_time;
        }

        public void setAgre_effe_time(String agre_effe_time) {
            this.agre_effe_time = agre_effe_time;
        }

        public String getQgre_expi_time() {
            return qgre_expi_time;
        }

        public void setQgre_expi_time(String qgre_expi_time) {
            this.qgre_expi_time = qgre_expi_time;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isChoose() {
            return choose;
        }

        /**
         * Nothing in this class clears the flag, so a package object kept across screens keeps its
         * last selection.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public List<PackageProjetBean> getItems() {
            return items;
        }

        public void setItems(List<PackageProjetBean> items) {
            this.items = items;
        }

        public List<PackagesBean> getContains_service_packs() {
            return contains_service_packs;
        }

        public void setContains_service_packs(List<PackagesBean> contains_service_packs) {
            this.contains_service_packs = contains_service_packs;
        }

        public String getPackage_level_shortcode() {
            return package_level_shortcode;
        }

        public String getPackage_level() {
            return package_level;
        }

        public void setSing_pack_type(int sing_pack_type) {
            this.sing_pack_type = sing_pack_type;
        }

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public void setPackage_bid(String package_bid) {
            this.package_bid = package_bid;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getType() {
            return type;
        }
    }
}
