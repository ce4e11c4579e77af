/*
 * Lists a resident's family. Each member has a relation, name, sex, signing flag, empi and
 * relation id, all of them Strings. member_relation is the only field with a setter, so a member's
 * relation text can be changed in place after loading, while every other field stays as received.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * A resident's family.
 */
public class FamilyBean {
    private List<MemberFamilyBean> member_family;

    public List<MemberFamilyBean> getMember_family() {
        return member_family;
    }

    public static class MemberFamilyBean {
        private String member_relation;
        private String member_name;
        private String member_sex;
        private String is_sign;
        private String member_empi;
        private String member_relation_id;

        public String getMember_relation() {
            return member_relation;
        }

        /**
         * Changes only the relation text and leaves member_relation_id as it was, so after a call
         * the two fields can disagree.
         */
        public void setMember_relation(String member_relation) {
            this.member_relation = member_relation;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_sex() {
            return member_sex;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public String getMember_empi() {
            return member_empi;
        }

        public String getMember_relation_id() {
            return member_relation_id;
        }
    }
}
