package com.dw.chopsticksdoctor.bean;

/**
 * An indicator of the dictionary.
 */
public class IndicatordictionaryBean {
}
