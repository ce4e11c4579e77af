package com.dw.chopsticksdoctor.bean;

/**
 * The doctor's dynamics.
 */
public class DynamicsBean {
}
