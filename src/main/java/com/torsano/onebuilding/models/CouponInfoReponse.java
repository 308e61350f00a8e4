/*
 * Serializable holder for one coupon: its id, type and form, discount, deduction and threshold
 * amounts, status, date strings, bargain goods data, unit name, usage scope, face value and a
 * goods restriction number. Fields are private behind getter and setter pairs that read and write
 * them with no checks or conversion. Money values other than couponsAmount and all three dates are
 * kept as text, so callers parse them before arithmetic or comparison. A checked flag sits beside
 * the other fields and is serialized with them.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so Java serialization can write the whole object without
 * extra handling.
 */
public class CouponInfoReponse  implements Serializable{
    /**
     * couponsId's accessors come before the field declarations; it is a long, so ids beyond the
     * int range still fit.
     */
    public long getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(long couponsId) {
        this.couponsId = couponsId;
    }

    /**
     * {
     "couponsId": "1", // 优惠券ID
     "couponsType": "3", // 优惠券类型（参考字典项： 3元商城）
     "couponsForm": "打折券",// 优惠券形式（参考字典项：打折券、代金券）
     "discountAmount": "7", // 折扣金（若优惠券形式为：打折券，则
     //此字段为summary表中批发价，表中无该字段，则通过
     //couponsAmount和orderAmount计算，取100*couponsAmount/orderAmount）。可能会出现小数
     "deductionAmount": "28", // 抵扣金（若优惠券形式为：代金券，则此字段为couponsAmount的值）
     "orderAmount": "100", // 满减要求(),勿传： 100
     "bargainPrice": "500", // 破价要求(),勿传：500
     "bargainGoodsMark": "1", // 破价商品识别标志(1:授权商铺，2:自营商铺) ，勿传： 1
     "zbBusinessId": "666", // 自营商铺ID，勿传
     "unitMatchMark": "1", // 是否需要同小区匹配，1：需要，2：不需要，勿传1
     "zbCouponsMark": "1", // 是否显示破价按钮，1：显示，2：不显示，勿传：1
     "grantDate": "2017-9-19 ~ 2017-12-31",// 优惠券发放日期
     "couponsDetailStatus": "0", // 优惠券用户详细信息表状态（0：未使用；1：已赠送；2：已使用；99：已删除）
     "bargainGoodsId": "888", // 破价商品ID
     "bargainGoodsName": "美的电器饭锅",// 破价后商品名称
     "expiryDate": 1506836655000, // 优惠券详情表失效日期
     "effectiveDate": 1498236655000, // 优惠券详情表生效日期
     "unitName": "XXXXXXXX",
     "experienceItem": "4K版"
     }
     */
    private long couponsId;    // 优惠券ID
    private int couponsType;        //优惠券类型（参考字典项： 3元商城）
    private String couponsForm;  //优惠券形式（参考字典项：打折券、代金券）
    private String discountAmount;    // 折扣金（若优惠券形式为：打折券，则
    //                                    //此字段为summary表中批发价，表中无该字段，则通过
    //                                    //couponsAmount和orderAmount计算，取100*couponsAmount/orderAmount）。可能会出现小数
    private String deductionAmount;        //  抵扣金（若优惠券形式为：代金券，则此字段为couponsAmount的值）
    private String orderAmount;        // 满减要求(),勿传： 100
    private int couponsDetailStatus;        // 优惠券用户详细信息表状态（0：未使用；1：已赠送；2：已使用；99：已删除）
    private String grantDate;        //优惠券发放日期
    /**
     * Dates are Strings here, not longs like the times in other models, so comparing them needs
     * parsing first.
     */
    private String expiryDate;        // 优惠券详情表失效日期
    private String effectiveDate;        // 优惠券详情表生效日期
    private String bargainPrice;        //M破价要求,勿传：100
    private int bargainGoodsMark;        //破价商品识别标志(1:超市商品，2:自营商品) ，勿传： 1
    private int zbBusinessId;        //自营商铺ID，勿传
    private int unitMatchMark;        // 是否需要同小区匹配，1：需要，2：不需要，勿传1
    private int zbCouponsMark;        //是否显示破价按钮，1：显示，2：不显示，勿传：1
    private String unitName;        //小区名称
    /**
     * A long, like couponsId, while zbBusinessId is an int.
     */
    private long bargainGoodsId;        //破价商品ID
    private String bargainGoodsName;        // 破价后商品名称
    private String experienceItem;        // 使用范围
    private double couponsAmount;        //  饭卡商城：饭卡面额
    private int bargainGoodsShelvesMark;        // 破价自营商品上下架状态(1为上架 2为下架)
    private int goodsRestrictionNumber;


    /**
     * Starts false for each new instance; it is not transient, so its value travels with the
     * object through serialization.
     */
    private boolean isChecked =false;


    /**
     * Boolean bean pattern for a property named checked: isChecked() reads it and
     * setChecked(boolean) writes it.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * couponsAmount is the only double among the money fields; discount, deduction, order and
     * bargain amounts are Strings.
     */
    public double getCouponsAmount() {
        return couponsAmount;
    }

    public void setCouponsAmount(double couponsAmount) {
        this.couponsAmount = couponsAmount;
    }

    public String getCouponsForm() {
        return couponsForm;
    }

    public void setCouponsForm(String couponsForm) {
        this.couponsForm = couponsForm;
    }

    public int getBargainGoodsShelvesMark() {
        return bargainGoodsShelvesMark;
    }

    public void setBargainGoodsShelvesMark(int bargainGoodsShelvesMark) {
        this.bargainGoodsShelvesMark = bargainGoodsShelvesMark;
    }

    public String getDeductionAmount() {
        return deductionAmount;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    /**
     * Returns the stored text unchanged; nothing in this class derives it from couponsAmount and
     * orderAmount, and it may hold a decimal such as "7.5", which needs parsing as a double, not
     * an int.
     */
    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Text comparison gives the wrong order for amounts: "100".compareTo("99") is negative, so
     * parse before comparing thresholds.
     */
    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public int getBargainGoodsMark() {
        return bargainGoodsMark;
    }

    public void setBargainGoodsMark(int bargainGoodsMark) {
        this.bargainGoodsMark = bargainGoodsMark;
    }

    /**
     * Int id, unlike the long couponsId and bargainGoodsId.
     */
    public int getZbBusinessId() {
        return zbBusinessId;
    }

    public void setZbBusinessId(int zbBusinessId) {
        this.zbBusinessId = zbBusinessId;
    }

    /**
     * unitMatchMark and zbCouponsMark are ints, so the listed 1 and 2 values compare with ==; an
     * unset field reads 0, which matches neither.
     */
    public int getUnitMatchMark() {
        return unitMatchMark;
    }

    public void setUnitMatchMark(int unitMatchMark) {
        this.unitMatchMark = unitMatchMark;
    }

    public int getZbCouponsMark() {
        return zbCouponsMark;
    }

    public void setZbCouponsMark(int zbCouponsMark) {
        this.zbCouponsMark = zbCouponsMark;
    }

    public String getGrantDate() {
        return grantDate;
    }

    public void setGrantDate(String grantDate) {
        this.grantDate = grantDate;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getBargainGoodsName() {
        return bargainGoodsName;
    }

    public void setBargainGoodsName(String bargainGoodsName) {
        this.bargainGoodsName = bargainGoodsName;
    }

    public String getExperienceItem() {
        return experienceItem;
    }

    public void setExperienceItem(String experienceItem) {
        this.experienceItem = experienceItem;
    }


    /**
     * Returns the raw text; checking it against effectiveDate is left to callers.
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    /**
     * Status is an int, so the documented codes 0, 1, 2 and 99 compare directly with ==.
     */
    public int getCouponsDetailStatus() {
        return couponsDetailStatus;
    }

    public void setCouponsDetailStatus(int couponsDetailStatus) {
        this.couponsDetailStatus = couponsDetailStatus;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(int couponsType) {
        this.couponsType = couponsType;
    }


    public long getBargainGoodsId() {
        return bargainGoodsId;
    }

    public void setBargainGoodsId(long bargainGoodsId) {
        this.bargainGoodsId = bargainGoodsId;
    }




    /**
     * Returns 0 when the value was never set.
     */
    public int getGoodsRestrictionNumber() {
        return goodsRestrictionNumber;
    }

    public void setGoodsRestrictionNumber(int goodsRestrictionNumber) {
        this.goodsRestrictionNumber = goodsRestrictionNumber;
    }
}
