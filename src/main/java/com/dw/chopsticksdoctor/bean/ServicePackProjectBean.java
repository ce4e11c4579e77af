package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * The projects a composite package may be built from.
 */
public class ServicePackProjectBean {
    private List<PackageProjetBean> packagesDetail;

    public List<PackageProjetBean> getPackagesDetail() {
        return packagesDetail;
    }
}
