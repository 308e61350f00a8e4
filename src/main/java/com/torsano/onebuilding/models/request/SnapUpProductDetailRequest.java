/*
 * Public-field request built on BaseRequest. The one-argument constructor sets only adId, and
 * callers assign the user, product and review fields directly.
 */
package com.torsano.onebuilding.models.request;

import com.talleno.cbase.http.BaseRequest;

public class SnapUpProductDetailRequest extends BaseRequest {
    public String adId;

    public String userId;  //用户ID
    public String userName;  // 用户名
    public String productId;  // 产品ID
    /**
     * value, time and productType have no format defined here; they hold whatever strings the
     * caller assigns.
     */
    public String value;
    public String time;
    public String type;  // 产品类型
    public String unitName;  //社区名
    public String productType;
    public String isSupplement;  //是否是补充点评
    public String isPraise;  //是否点赞

    public SnapUpProductDetailRequest() {
    }

    public SnapUpProductDetailRequest(String adId) {
        this.adId = adId;
    }
}
