package com.torsano.onebuilding.models;

import java.util.List;

/**
 * Coupon detail. lat and lng are doubles, while distance is a String.
 */
public class CouponDetailItem {

    public String auditStatus;    //当前审核状态 1:未提交 2:待审核 3已审核通过 4审核不通过
    public int aroundCouponId;    //典型商户ID
    public String couponImage;    //典型商户ID封面图
    public String geoHash;        //典型商户ID地理位置坐标
    public String aroundCouponName;    //典型商户ID名称
    public String aroundCouponPowerDesc;    //典型商户概述
    public String aroundCouponContent;//内容
    public String aroundCouponIntro;    //典型商户优惠说明
    public long couponEndTime;    //优惠结束时间
    public long couponStartTime;    //优惠开始时间
    public double couponPrice;    //优惠价格
    public double marketPrice;    //消费价格
    public int aroundCouponType;        //典型商户类型 type=3
    public long updateTime;        //更新时间
    public String merchantName;   //商家名称 （商家是指组织人）
    public String merchantAddress;     //优惠地址
    public String merchantTel;       //优惠电话
    public long createTime;    //创建时间
    public String updateUser;        //更新人
    public String recommendFlag;   //是否推荐标志位 1:是 2:否
    public String upDownStatus;   //上下架状态
    public long timeNow;   //服务器当前时间
    public double lat;       //活动公告开展地址纬度
    public int merchantId;       //优惠ID 自增ID
    public double lng;   //活动公告开展地址经度
    public String auditUser;   //审核人
    public String showHomeFlag;
    public long auditTime;       //审核时间
    public String aroundCouponCategory;       //典型商户类型 普通adapter
    public List<String> images;
    public String distance;       // 距离
    public int readCount;
}
