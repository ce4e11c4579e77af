/*
 * Holds a resident's main record as read-only strings: identity, sign status, site and family ids,
 * id card and its type, IM account, a record URL and contact fields. It also holds a list of
 * labels and a list of signed service packages. The class and both nested types are Serializable,
 * so the record and its lists can be serialized as a unit. Its LabelBean is not
 * PersonInfoBean.LabelBean: it has only a name, and neither a constructor with arguments nor a
 * type.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A resident's main record.
 */
public class PersonMainBean implements Serializable {
    private String avatar;
    private String empi;
    private String name;
    /**
     * A string, not a boolean, so callers compare its text; this class defines no values for it.
     */
    private String is_sign;
    private String personal_id;
    private String site;
    private String family_id;
    private String id_card;
    private String id_card_type;
    private String im_account;
    private String record_url;
    private String age;
    private String gender;
    private String phone;
    private String address;
    /**
     * Neither list has an initial value, so each stays null unless filled, and callers iterating
     * them should check first.
     */
    private List<LabelBean> label;
    private List<ServicePackBean> service_pack;

    public String getAvatar() {
        return avatar;
    }

    public String getEmpi() {
        return empi;
    }

    public String getName() {
        return name;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public String getPersonal_id() {
        return personal_id;
    }

    public String getSite() {
        return site;
    }

    public String getFamily_id() {
        return family_id;
    }

    public String getId_card() {
        return id_card;
    }

    public String getId_card_type() {
        return id_card_type;
    }

    public String getIm_account() {
        return im_account;
    }

    public String getRecord_url() {
        return record_url;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public List<ServicePackBean> getService_pack() {
        return service_pack;
    }

    /**
     * Only a name; with no setter and no constructor taking arguments, nothing in this class sets
     * it.
     */
    public static class LabelBean implements Serializable {
        private String label_name;

        public String getLabel_name() {
            return label_name;
        }
    }

    /**
     * A signed service package.
     */
    public static class ServicePackBean implements Serializable {
        private String service_pack_name;
        /**
         * Both dates are strings, so comparing start and expiry needs parsing first; the
         * qgre_expi_time name matches the field of the same name in
         * OrgAllPackageBean.PackagesBean.
         */
        private String agre_effe_time;
        private String qgre_expi_time;

        public String getService_pack_name() {
            return service_pack_name;
        }

        public String getAgre_effe_time() {
            return agre_effe_time;
        }

        public String getQgre_expi_time() {
            return qgre_expi_time;
        }
    }
}
