package com.dw.chopsticksdoctor.bean;

/**
 * One push in full.
 */
public class PushDetailsBean {
    public static class PushListDoctorsBean {
        /**
         * A person the push went to.
         */
        public static class ItemBean {
            private String img;
            private String name;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }
        }
    }
}
