package com.dw.chopsticksdoctor.bean;

/**
 * An indicator of the dictionary (a measure tracked for a resident, such as blood pressure).
 */
public class IndicatordictionaryBean {
    private String id;
    private String name;
    private String unit;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
