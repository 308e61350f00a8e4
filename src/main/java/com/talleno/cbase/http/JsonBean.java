/*
 * Serializable base whose toJson builds a fresh Gson on each call and serializes the fields of the
 * runtime object.
 */
package com.talleno.cbase.http;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class JsonBean implements Serializable {

    public JsonBean() {
    }
    public String toJson() {
        return new GsonBuilder().create().toJson(this);
    }
}
