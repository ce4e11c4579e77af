package com.dw.chopsticksdoctor.bean;

/**
 * A family member's relation to the resident, sent as JSON when relations change;
 * socialRelations is the relation code.
 */
public class MemberRelationshipBean {
    private String empi;
    private String socialRelations;

    public MemberRelationshipBean(String empi, String socialRelations) {
        this.empi = empi;
        this.socialRelations = socialRelations;
    }

    public String getSocialRelations() {
        return socialRelations;
    }

    public void setSocialRelations(String socialRelations) {
        this.socialRelations = socialRelations;
    }
}
