/*
 * Wraps the organisation item type; each ItemBean holds just an id and a name and is Serializable,
 * so a chosen organisation can be serialized as one object.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

/**
 * Organisations to refer a resident to.
 */
public class OrgBean {
    public static class ItemBean implements Serializable {
        private String org_id;
        private String org_name;

        public String getOrg_id() {
            return org_id;
        }

        public String getOrg_name() {
            return org_name;
        }
    }
}
