package com.torsano.onebuilding.models.request;

/**
 * 分享请求
 */
public class ShareRequest {

    /**
     * platformId, sceneId and shareObjectId are required; xid and shareSource may be null.
     */
    public ShareRequest(String platformId, String sceneId, String shareObjectId,String xid,String shareSource) {
        this.platformId = platformId;
        this.sceneId = sceneId;
        this.shareObjectId = shareObjectId;
        this.xid = xid;
        this.shareSource = shareSource;
    }
    /**
     *   	平台ID	String	必须
     */
    private String platformId;

    /**
     * 场景ID	String	必须
     */
    private String sceneId;

    /**
     *    	对象id	String	必须
     */
    private String shareObjectId;

    /**
     * 客户端类型	String	非必须
     * android android
     * ios iOS
     */
    private String shareSource;

    /**
     *   	用户ID	String	非必须
     */
    private String xid;
}
