/*
 * Holds a resident's access records as a list of PersonAccessBean.ItemsBean, so both classes share
 * one item type.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * A resident's access records.
 */
public class ResidentAccessBean {
    private List<PersonAccessBean.ItemsBean> items;

    public List<PersonAccessBean.ItemsBean> getItems() {
        return items;
    }
}
