/*
 * A serializable pair of a province code and a province name, both read-only and null until set.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class ProvinceBean implements Serializable {
    private String provinceCode;
    private String provinceName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
