package com.torsano.onebuilding.models.request;

/**
 * pageNumber is not set by the constructor and stays 0 unless assigned; paging goes by
 * maxCollectId.
 */
public class CollectListRequest  extends MeCountRequest {

    public int pageNumber;

    /**
     * 1-全部, 2,商家专辑， 3，个人专辑）
     */
    public int collectType;


    /**
     * ALL 全部，GOV 政务，COM 商业, EXP本地超市,GM本地超市商家。
     */
    public String objectType;

    /**
     * 上一页最后一条记录ID
     */
    public String maxCollectId;

    /**
     *页数大小
     */
    public int pageSize;

    /**
     * @param collectType collectType
     * @param objectType ALL 全部，GOV 政务，COM 商业, EXP本地超市
     * @param xid  xid
     * @param maxCollectId  maxCollectId
     * @param pageSize  pageSize
     */
    public CollectListRequest(int collectType, String objectType, String xid, String maxCollectId,int pageSize){
        // collectType: 1 all, 2 merchant albums, 3 personal albums.
        this.collectType = collectType;
        this.objectType = objectType;

        setXid(xid);

        this.maxCollectId = maxCollectId;
        this.pageSize = pageSize;
    }

}
