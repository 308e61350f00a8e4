/*
 * Carries one advert's settings in private fields with a getter and setter each, and implements
 * BannerAdapter.UrlProvider so an instance can be handed to that adapter as an image source.
 * getUrl ignores its index and returns the image field, so one instance yields the same URL at
 * every position. No method checks fields against each other, such as beginTime against endTime.
 */
package com.torsano.onebuilding.models;

import com.torsano.onebuilding.component.main.adapter.BannerAdapter;

public class ModuleAd implements BannerAdapter.UrlProvider{

    /**
     * advertId is an int while most other ids below are Strings; it reads 0 when unset.
     */
    private int advertId;
    /**
     * 广告名称
     */
    private String advertName;
    /**
     * 所属模块
     */
    private String advertModule;
    /**
     * 广告位置
     */
    private String advertLocation;
    /**
     * 广告类型
     */
    private String advertType;
    /**
     * 广告开始时间
     */
    private long beginTime;
    /**
     * 广告结束时间
     */
    private long endTime;
    /**
     * 状态
     */
    private String status;
    /**
     * 广告图片
     */
    private String image;
    /**
     * 广告背景图片
     */
    private String imageBg;
    /**
     * 链接地址
     */
    private String linkUrl;
    /**
     * 类型ID
     */
    private String categroyId;
    /**
     * 商品ID
     */
    private String productIds;
    /**
     * 商家ID
     */
    private String merchantIds;
    /**
     * 活动ID
     */
    private String activityIds;
    /**
     * 功能id
     */
    private String functionId;
    /**
     * isOpen and isShowAdvert are ints rather than booleans. The class gives no meaning to their
     * values, so what counts as on is decided by the code that reads them.
     */
    private int isOpen;
    private int isShowAdvert;
    /**
     * unitHeadLineId is an int, unlike the String id fields above, and reads 0 when unset.
     */
    private int unitHeadLineId;
    /**
     * serialNum is only stored; nothing in the class sorts or numbers adverts with it.
     */
    private int serialNum;

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public int getUnitHeadLineId() {
        return unitHeadLineId;
    }

    public void setUnitHeadLineId(int unitHeadLineId) {
        this.unitHeadLineId = unitHeadLineId;
    }

    public int getIsShowAdvert() {
        return isShowAdvert;
    }

    public void setIsShowAdvert(int isShowAdvert) {
        this.isShowAdvert = isShowAdvert;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Leaves every field at 0 or null until setters run.
     */
    public ModuleAd() {
    }

    /**
     * Sets only advertLocation and leaves everything else at 0 or null, including image, so getUrl
     * returns null for such an instance until setImage is called.
     */
    public ModuleAd(String advertLocation) {
        this.advertLocation = advertLocation;
    }

    public int getAdvertId() {
        return advertId;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getAdvertModule() {
        return advertModule;
    }

    public void setAdvertModule(String advertModule) {
        this.advertModule = advertModule;
    }

    public String getAdvertLocation() {
        return advertLocation;
    }

    public void setAdvertLocation(String advertLocation) {
        this.advertLocation = advertLocation;
    }

    public String getAdvertType() {
        return advertType;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageBg() {
        return imageBg;
    }

    public void setImageBg(String imageBg) {
        this.imageBg = imageBg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCategroyId() {
        return categroyId;
    }

    public void setCategroyId(String categroyId) {
        this.categroyId = categroyId;
    }

    /**
     * productIds, merchantIds and activityIds are each a single String, and no method splits or
     * parses them.
     */
    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public String getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(String merchantIds) {
        this.merchantIds = merchantIds;
    }

    public String getActivityIds() {
        return activityIds;
    }

    public void setActivityIds(String activityIds) {
        this.activityIds = activityIds;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * The index parameter is not used. For example, positions 0 and 3 both yield getImage(), which
     * is null when image was never set.
     */
    @Override
    public String getUrl(int index) {
        return getImage();
    }
}
