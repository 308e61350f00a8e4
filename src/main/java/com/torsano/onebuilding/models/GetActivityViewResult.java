package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

/**
 * Ids from the activity lookup.
 */
public class GetActivityViewResult extends JsonBean {
    public int activityId;
    /**
     * The type is an int from 0 to 3, matching the kinds named in the comment above.
     */
    public int type;//类型 0营销活动 1拼图活动 2营销商品 3领红包
}
