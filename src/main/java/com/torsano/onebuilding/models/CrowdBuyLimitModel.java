/*
 * Per-user purchase limit counts parsed as a JsonBean; the fields are package-private and have no
 * accessors.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class CrowdBuyLimitModel extends JsonBean{

    int  remainCount;// 剩余数量
    int  buyCount;//		包含正在参与的数量
    int  maxCount;//		个人限购数量
}
