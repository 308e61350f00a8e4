/*
 * Pairs an integer type with a data value typed as Object, so reading data needs a cast.
 */
package com.torsano.onebuilding.models;

public class HomeItem {
    private int type;
    private Object data;

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
