/*
 * Gives serializable models a method that renders their fields as JSON with Gson.
 */
package com.talleno.commondatas.store.model;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * 领域模型基类
 */
public class BaseModel implements Serializable {

    public String toJson() {
        return new GsonBuilder().create().toJson(this);
    }

}
