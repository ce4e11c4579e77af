package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * The divisions above and at an area code.
 */
public class AdInfosByAdcodeBean {
    private List<DicionsBean.CodingBean> items;

    public List<DicionsBean.CodingBean> getItems() {
        return items;
    }
}
