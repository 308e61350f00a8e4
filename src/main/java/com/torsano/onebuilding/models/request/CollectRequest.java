package com.torsano.onebuilding.models.request;

/**
 * The two constructors serve opposite actions: the two-argument form cancels a collect by its id,
 * and the three-argument form adds one for an object.
 */
public class CollectRequest  extends MeCountRequest {

    public String userId;

    /**
     * 被收藏的类型ID(商家,4种类型： 1- 商家, 2- 服务, 7- 商品,8 专辑)
     */
    public String objectId;

    /**
     * 被收藏对象类型1- 商家, 2- 服务, 7- 商品,8 专辑
     */
    public Integer collectType;


    /**
     * 收藏ID
     */
    public String collectId;

    /**
     * 取消收藏
     * @param xid
     * @param collectId
     */
    public CollectRequest(String xid,  String collectId) {
        setXid(xid);
        this.collectId = collectId;
    }

    /**
     * @param xid xid
     * @param objectId 被收藏的类型id
     * @param collectType 被收藏对象类型
     */
    public CollectRequest(String xid,  String objectId, Integer collectType){
        setXid(xid);
        this.objectId = objectId;
        this.collectType = collectType;
    }
}
