package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

/**
 * A crowd (population group) a resident may belong to.
 */
public class CrowdBean implements Serializable {
    private String id;
    private String crowdname;

    public String getId() {
        return id;
    }

    public String getCrowdname() {
        return crowdname;
    }
}
