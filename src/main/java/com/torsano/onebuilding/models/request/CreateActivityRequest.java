/*
 * Activity creation payload built on BaseRequest and filled field by field by the caller. Optional
 * text fields default to empty strings, while boxed numbers and times default to null. toString
 * prints every field, for logging.
 */
package com.torsano.onebuilding.models.request;

import com.talleno.cbase.http.BaseRequest;

public class CreateActivityRequest extends BaseRequest {

    public Integer activityId;
    /**
     * Defaults to -1, the publish value, so a request whose status is never touched is published
     * rather than saved as a draft.
     */
    public Integer status = -1;//0:保存草稿  -1:发布
    public String activityName;//活动名称
    public String coverImage = "";//封面图片 缺省可为空
    public Integer typeId;//活动类型
    public String address;//活动地点
    public String lng = "";//经度
    public String lat = "";//纬度
    /**
     * The begin, end, join end and gather times are Long values with no unit fixed here; each
     * stays null until set.
     */
    public Long beginTime;//活动开始时间
    public Long endTime;//活动结束时间
    public Long joinEndTime;//报名截止时间
    public String telephone;//联系电话
    public String gatherAddress = "";//集合地点
    public String gatherLng = "";//集合地点对应的经度
    public String gatherLat = "";//集合地点对应的纬度
    public Long gatherTime;//集合时间
    public String addressCode =  "";//活动地址区域code
    public String addressName =  "";//活动地址名称
    public String gatherAddressCode = "";//集合地址区域code
    public String gatherAddressName = "";//集合地址名称
    public Integer showType;//活动详情样式 0:图文样式 1:多媒（上传视频）
    public String textImageJson = "";//样式为图文时为必传，多媒样式时为空
    public Integer minNumber;//最少成行人数
    public Integer maxNumber;//最多参与人数
    public Integer scopeType;//活动范围 0:默认 1:小区可见 2:社区可见
    public Integer joinIsAudit;//报名是否需要审核 0:自动审核 1:发布人审核
    /**
     * A primitive int, so unlike the boxed fields above it reads 0 rather than null when never
     * set.
     */
    public int unitId;

    @Override
    public String
                toString() {
        // Strings are wrapped in single quotes and unset boxed numbers print as null. For example,
        // a fresh object shows status=-1, coverImage='' and typeId=null.
        return "CreateActivityRequest{" +
                "activityId=" + activityId +
                ", status=" + status +
                ", activityName='" + activityName + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", typeId=" + typeId +
                ", address='" + address + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", joinEndTime=" + joinEndTime +
                ", telephone='" + telephone + '\'' +
                ", gatherAddress='" + gatherAddress + '\'' +
                ", gatherLng='" + gatherLng + '\'' +
                ", gatherLat='" + gatherLat + '\'' +
                ", gatherTime=" + gatherTime +
                ", addressCode='" + addressCode + '\'' +
                ", addressName='" + addressName + '\'' +
                ", gatherAddressCode='" + gatherAddressCode + '\'' +
                ", gatherAddressName='" + gatherAddressName + '\'' +
                ", showType=" + showType +
                ", textImageJson='" + textImageJson + '\'' +
                ", minNumber=" + minNumber +
                ", maxNumber=" + maxNumber +
                ", scopeType=" + scopeType +
                ", joinIsAudit=" + joinIsAudit +
                ", unitId=" + unitId +
                '}';
    }
}
