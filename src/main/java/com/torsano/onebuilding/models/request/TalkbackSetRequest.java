/*
 * Collects talkback settings for one room through chained setters. Each setter stores its value
 * and returns this, so a request can be built in one expression such as new
 * TalkbackSetRequest().setXid(x).setUnitId(u).setRoomCode(r). callSetList and isFirst are plain
 * strings, and any structure inside them is up to the caller.
 */
package com.torsano.onebuilding.models.request;

public class TalkbackSetRequest {

    String xid;
    String unitId;
    String roomCode;
    String callSetList;
    String isFirst;

    public TalkbackSetRequest setXid(String xid) {
        this.xid = xid;
        return this;
    }

    public TalkbackSetRequest setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public TalkbackSetRequest setRoomCode(String roomCode) {
        this.roomCode = roomCode;
        return this;
    }

    public TalkbackSetRequest setCallSetList(String callSetList) {
        this.callSetList = callSetList;
        return this;
    }

    public TalkbackSetRequest setIsFirst(String isFirst) {
        this.isFirst = isFirst;
        return this;
    }
}
