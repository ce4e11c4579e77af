/*
 * Holds a resident's full details: identity, contact, several addresses and the organisation, plus
 * two lists of LabelBean, one for labels and one for indicators. The class and its LabelBean are
 * Serializable, so the whole record, lists included, can be serialized as one object. The outer
 * class has only getters, so nothing in it changes a value once filled. LabelBean alone can also
 * be built in code through its constructor.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A resident's details, with labels and indicators.
 */
public class PersonInfoBean implements Serializable {
    private String empi;
    /**
     * index_para and label share the LabelBean type, so what an item means comes from which getter
     * returned it, not from the item itself.
     */
    private List<LabelBean> index_para;
    private List<LabelBean> label;
    private String avatar;
    private String name;
    private String age;
    private String gender;
    private String phone;
    private String address;
    private String id_card;
    /**
     * Several address fields sit beside address itself, and nothing here picks one, so the caller
     * chooses which to show.
     */
    private String neighborhood;
    private String orgname;
    private String resid_address;
    private String province_address;
    private String current_address;
    private String contact_number;

    public String getEmpi() {
        return empi;
    }

    public List<LabelBean> getIndex_para() {
        return index_para;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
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

    public String getId_card() {
        return id_card;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getResid_address() {
        return resid_address;
    }

    public String getProvince_address() {
        return province_address;
    }

    public String getCurrent_address() {
        return current_address;
    }

    public String getContact_number() {
        return contact_number;
    }

    /**
     * Both fields are set only by the constructor and have no setters, so a label is fixed once
     * built; label_type is an int whose values are not defined here.
     */
    public static class LabelBean implements Serializable {
        private int label_type;
        private String label_name;

        public LabelBean(int label_type, String label_name) {
            this.label_type = label_type;
            this.label_name = label_name;
        }

        public int getLabel_type() {
            return label_type;
        }

        public String getLabel_name() {
            return label_name;
        }
    }
}
