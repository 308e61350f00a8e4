/*
 * Activity show payload built on BaseRequest: a cover image with int height and width, a title,
 * detail text, and activity and unit ids.
 */
package com.torsano.onebuilding.models.request;

import com.talleno.cbase.http.BaseRequest;

public class CreateActivityShowRequest extends BaseRequest{
    public int activityId;
    public String coverImage;
    public int imageHeight;
    public int imageWidth;
    public String showDetail;
    public String title;
    public int unitId;
}
