package com.dw.chopsticksdoctor.bean;

/**
 * The message home.
 */
public class MessageHomeBean {
}
