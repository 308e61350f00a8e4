/*
 * Holds one row of feature configuration as a plain Serializable bean: an id, names, display and
 * ordering flags, and image references for a function. FunctionConfigDao stores sixteen of its
 * fields, uses functionId as the primary key and rebuilds objects through the sixteen-argument
 * constructor. housCertificationNum is not among the stored columns.
 */
package com.talleno.greendao;

import java.io.Serializable;

/**
 * @Package com.talleno.greendao
 * @ClassName: FunctionConfig
 * @Description: 功能配置表
 */
public class FunctionConfig implements Serializable {


    /**
     * 授权id
     */
    private String userId;

    /**
     * 设备小区id
     */
    private String aeaId;

    /**
     * 功能id
     */
    private String functionId;

    /**
     * 功能名称
     */
    private String functionName;

    /**
     * 导航id
     */
    private String navigationId;

    /**
     * 是否三级 0：二级，1：三级
     */
    private Integer isTertiary;

    /**
     * 是否显示
     * 0：不显示 
     * 1：显示 2：版本不显示 3: 功能未开通 4版本和功能都不显示
     */
    private Integer isShow;

    /**
     * 是否默认推荐
     * 0：否，1：是
     */
    private Integer isRecommend;

    /**
     * 是否默认显示
     * 0:否 1：是
     */
    private Integer isDefaultShow;

    /**
     * 是否可排序
     * 0:否 1：是
     */
    private Integer isFixation;

    /**
     * 排序
     * 数字越大越靠前
     */
    private Integer sortNum;

    /**
     * 默认显示图片 类型为gif时，值为地址
     */
    private String defaultImg;

    /**
     * 点击显示图片
     */
    private String clickImg;

    /**
     * 随机显示图片
     */
    private String otherImg;

    /**
     * 新建房间排序
     */
    private Integer level;

    /**
     * 来客扫码关闭权限
     * 是否开启 0:关闭 1:开启
     */
    private Integer isOpen;
    /**
     * A primitive int, so it reads 0 until set; it is absent from every constructor and from
     * FunctionConfigDao's columns, so an object newly built from a row has 0 here.
     */
    private int housCertificationNum;

    /**
     * Leaves every field null, and housCertificationNum 0, so the object can be filled through the
     * setters.
     */
    public FunctionConfig() {
    }

    /**
     * Sets only functionId, the value FunctionConfigDao uses as the key, so an object made here
     * can identify a row while all other fields stay null.
     */
    public FunctionConfig(String functionId) {
        this.functionId = functionId;
    }

    /**
     * The argument order matches the column order of FunctionConfigDao, whose readEntity passes
     * cursor values straight into it; swapping two arguments of the same type would compile but
     * put values in the wrong fields.
     */
    public FunctionConfig(String userId, String aeaId, String functionId,
            String functionName, String navigationId, Integer isTertiary,
            Integer isShow, Integer isRecommend, Integer isDefaultShow,
            Integer isFixation, Integer sortNum, String defaultImg,
            String clickImg, String otherImg, Integer level, Integer isOpen) {
        this.userId = userId;
        this.aeaId = aeaId;
        this.functionId = functionId;
        this.functionName = functionName;
        this.navigationId = navigationId;
        this.isTertiary = isTertiary;
        this.isShow = isShow;
        this.isRecommend = isRecommend;
        this.isDefaultShow = isDefaultShow;
        this.isFixation = isFixation;
        this.sortNum = sortNum;
        this.defaultImg = defaultImg;
        this.clickImg = clickImg;
        this.otherImg = otherImg;
        this.level = level;
        this.isOpen = isOpen;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAeaId() {
        return aeaId;
    }

 

    public void setAeaId(String aeaId) {
        this.aeaId = aeaId;
    }

 

    /**
     * Returns the primary key used by FunctionConfigDao.getKey; a null here cannot be inserted
     * because FUNCTION_ID is NOT NULL.
     */
    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getNavigationId() {
        return navigationId;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    public Integer getIsTertiary() {
        return isTertiary;
    }

    public void setIsTertiary(Integer isTertiary) {
        this.isTertiary = isTertiary;
    }

    /**
     * Returns the raw code, which is null when the column was NULL; callers must check for null
     * before unboxing.
     */
    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public Integer getIsDefaultShow() {
        return isDefaultShow;
    }

    public void setIsDefaultShow(Integer isDefaultShow) {
        this.isDefaultShow = isDefaultShow;
    }

    public Integer getIsFixation() {
        return isFixation;
    }

    public void setIsFixation(Integer isFixation) {
        this.isFixation = isFixation;
    }

    /**
     * Can be null when read from a NULL column; unboxing that value in a sort comparator would
     * throw a NullPointerException.
     */
    public Integer getSortNum() {
        return sortNum;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }

    public String getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(String defaultImg) {
        this.defaultImg = defaultImg;
    }

    public String getClickImg() {
        return clickImg;
    }

    public void setClickImg(String clickImg) {
        this.clickImg = clickImg;
    }

    public String getOtherImg() {
        return otherImg;
    }

    public void setOtherImg(String otherImg) {
        this.otherImg = otherImg;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Not persisted by FunctionConfigDao, so this holds only what was set on this object in
     * memory.
     */
    public int getHousCertificationNum() {
        return housCertificationNum;
    }

    public void setHousCertificationNum(int housCertificationNum) {
        this.housCertificationNum = housCertificationNum;
    }
}
