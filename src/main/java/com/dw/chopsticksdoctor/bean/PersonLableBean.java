package com.dw.chopsticksdoctor.bean;

/**
 * Resident labels.
 */
public class PersonLableBean {
    /**
     * A label to filter residents by; choose is the screen's own selection flag.
     */
    public static class LabelBean {
        private String tag_name;
        private boolean choose;
        private String label_id;
        private int type;

        public String getTag_name() {
            return tag_name;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public String getLabel_id() {
            return label_id;
        }

        public int getType() {
            return type;
        }
    }
}
