/*
 * JsonBean reply with a single public image string and no accessors.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

/**
 * 用户头像返回
 */
public class UserImage extends JsonBean {

    public String image;
}
