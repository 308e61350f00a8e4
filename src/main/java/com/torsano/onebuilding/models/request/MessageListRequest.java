/*
 * Message list query whose one constructor sets xid, unit, type and paging. typeB is a string, so
 * type 1 is passed as "1". The page index here is named pageNo, not pageNumber.
 */
package com.torsano.onebuilding.models.request;

/**
 * 业主消息
 */

public class MessageListRequest {

    /**
     * 用户id
     */
    public String xid;

    /**
     * 小区id
     */
    public String unitId;

    /**
     * 类型  1：系统消息，2：商家消息，3：社区事件消息，4：小区设备消息，8：订单消息
     */
    public String typeB;

    /**
     * 页码
     */
    public int pageNo;

    /**
     * 页面数
     */
    public int pageSize;

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }


    /**
     * xid goes through setXid and the other four fields are assigned directly; the arguments
     * arrive in field order.
     */
    public MessageListRequest(String xid, String unitId, String typeB, int pageNo, int pageSize) {
        setXid(xid);
        this.unitId = unitId;
        this.typeB = typeB;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
