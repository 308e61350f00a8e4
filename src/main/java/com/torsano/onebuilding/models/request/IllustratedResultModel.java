/*
 * Pairs a content string with a local picture path and an isStartWithHttp flag; the no-argument
 * constructor leaves the flag false and both strings null.
 */
package com.torsano.onebuilding.models.request;

public class IllustratedResultModel {
    public String content;
    public String picLocalUrl;
    public boolean isStartWithHttp = false;

    public IllustratedResultModel() {

    }

    public IllustratedResultModel(String content, String picLocalUrl, boolean isStartWithHttp) {
        this.content = content;
        this.picLocalUrl = picLocalUrl;
        this.isStartWithHttp = isStartWithHttp;
    }
}
