package com.torsano.onebuilding.reactnative.model;

import java.util.Map;

/**
 * Body of a React Native POST: GsonRequestBodyConverter puts the entries of tienMap at the top
 * level of the signed JSON body.
 */
public class NativeCommonRequest {

    /**
     * Null until setMap is called.
     */
    private Map<String, Object> tienMap;

    /**
     * Keeps the caller's map itself, so later changes to that map show in the body.
     */
    public void setMap(Map<String, Object> map) {
        this.tienMap = map;
    }
}
