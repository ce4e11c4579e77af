package com.dw.chopsticksdoctor.bean;

/**
 * One system message.
 */
public class SystemMessageDetailsBean {
}
