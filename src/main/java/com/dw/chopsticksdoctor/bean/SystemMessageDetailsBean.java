/*
 * Holds one system message as four read-only strings; nothing in this class formats or checks the
 * time.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * One system message.
 */
public class SystemMessageDetailsBean {
    private String title;
    private String content;
    private String sender;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSender() {
        return sender;
    }

    public String getTime() {
        return time;
    }
}
