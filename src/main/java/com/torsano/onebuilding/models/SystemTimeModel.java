/*
 * Reply model built on JsonBean whose payload is typed as Object, so callers must cast or inspect
 * data before using it.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

/**
 * 时间返回对象
 */
public class SystemTimeModel extends JsonBean{

    public String desc;
    public String code;
    public Object data;
}
