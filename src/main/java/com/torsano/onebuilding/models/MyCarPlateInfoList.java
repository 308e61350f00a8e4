/*
 * Holds a list of MyCarPlateInfo entries in a private field with a getter, setter and toString,
 * extending JsonBean.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.util.List;

public class MyCarPlateInfoList extends JsonBean {
    /**
     * 车牌列表
     */
    private List<MyCarPlateInfo> plates;

    public List<MyCarPlateInfo> getPlates() {
        return plates;
    }

    public void setPlates(List<MyCarPlateInfo> plates) {
        this.plates = plates;
    }

    /**
     * Delegates to the list's own toString, so an unset list prints as plates=null.
     */
    @Override
    public String toString() {
        return "MyCarPlateInfoList{" +
                "plates=" + plates +
                '}';
    }
}
