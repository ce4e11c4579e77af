package com.dw.chopsticksdoctor.nim.session.entity;

/**
 * The payload of an "H1 device" chat message: the measurements of a health device.
 */
public class H1DeviceDataBean {
    /** One measurement: type 1 空腹血糖 to 10 心率, and its value as shown. */
    public static class H1Item {
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
