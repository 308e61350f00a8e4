package com.torsano.onebuilding.models.request;

/**
 * 引导页面
 */

public class IntroPageRequest {
    /**
     * 业务类型
     */
    public String app = "talleno";

    /**
     * app is "talleno", platform "android" and version 0 by default; pixel and type stay null unless
     * set.
     */
    public IntroPageRequest(String province, String city, String unitId) {
        this.province = province;
        this.city = city;
        this.unitId = unitId;
    }

    /**
     * 终端：
     * ios		N
     * android	安卓	Y
     */
    public String platform = "android";

    /**
     * 版本号
     */
    public int version = 0;

    /**
     * 省份编码	用户当前定位省份
     */
    public String province;

    /**
     * 城市编码	用户当前定位城市
     */
    public String city;

    /**
     * 像素
     */
    public String pixel;

    /**
     * 小区编码	小区编码
     */
    public String unitId;

    /**
     * 引导页分类：
     * welcome	欢迎轮播
     * build	首页-建设中
     * switch	首页开关
     */
    public String type;



}
