/*
 * Upload reply built on JsonBean, with public desc and code and a data field typed as String
 * rather than Object.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

/**
 * 文件上传回复结果
 */
public class UploadResponse extends JsonBean{


    public String desc;
    public String code;
    public String data;
}
