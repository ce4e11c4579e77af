package com.dw.chopsticksdoctor.bean;

/**
 * An ID card read from a photo.
 */
public class YoutuCardBean {
}
