/*
 * Holds one page of residents; total counts the whole result, so items.size() can be smaller than
 * total.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * A page of residents.
 */
public class PersonListBean {
    private List<PersonBean> items;
    private int total;

    public List<PersonBean> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
