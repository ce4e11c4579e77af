/*
 * Holds one signing request as flat Strings behind getters: the resident's name, phone and ID
 * card, the questionnaire, the doctor's assessment, the service pack, and the signing doctor,
 * phone, organisation, place, time and IM account. The questionnaire arrives as raw text, and a
 * caller has to parse it, because nothing here does.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * A signing request with the doctor's assessment; questionnaire holds QuestionnaireBean JSON.
 */
public class DoctorAssessmentInforBean {
    private String person_name;
    private String phone;
    private String idcard;
    private String questionnaire;
    private String doctor_assessment_infor;
    /**
     * servicepack is one String and not a list, so any structure it carries is left to the caller.
     */
    private String servicepack;
    private String sign_doctor_name;
    private String doctor_phone;
    private String sign_org_name;
    private String sign_location;
    private String sign_time;
    private String im_account;

    public String getPerson_name() {
        return person_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getQuestionnaire() {
        return questionnaire;
    }

    public String getDoctor_assessment_infor() {
        return doctor_assessment_infor;
    }

    public String getServicepack() {
        return servicepack;
    }

    public String getSign_doctor_name() {
        return sign_doctor_name;
    }

    public String getDoctor_phone() {
        return doctor_phone;
    }

    public String getSign_org_name() {
        return sign_org_name;
    }

    public String getSign_location() {
        return sign_location;
    }

    public String getSign_time() {
        return sign_time;
    }

    public String getIm_account() {
        return im_account;
    }
}
