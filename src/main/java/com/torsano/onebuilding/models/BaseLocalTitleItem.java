/*
 * Plain holder for an SPU's id, name, image and image id, all strings.
 */
package com.torsano.onebuilding.models;

public class BaseLocalTitleItem {
    public String spuId;
    public String spuName;
    public String image;
    public String imageId;
}
