/*
 * Holds the questionnaire as questions, each with options that carry only a title. A title is
 * reached through getQuestions(), then getOptions(), then getTitle(), and any of these lists may
 * be null if nothing filled it.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * The answered questionnaire, parsed from DoctorAssessmentInforBean.getQuestionnaire().
 */
public class QuestionnaireBean {
    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        private List<OptionsBean> options;

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
