package com.dw.chopsticksdoctor.bean;

/**
 * A page of the site's questionnaires.
 */
public class SiteQuestionnaireBean {
}
