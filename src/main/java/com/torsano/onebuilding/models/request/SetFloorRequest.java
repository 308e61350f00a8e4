/*
 * Floor change request whose constructor sets xid, the operator code, unitId, and data, a JSON
 * string of floor entries. FloorData models one building entry, and addFloor grows its floorCode
 * as a comma-joined list.
 */
package com.torsano.onebuilding.models.request;

import java.io.Serializable;

/**
 * 外部服务
 */

public class SetFloorRequest {
//    xid	是否必填	备注
//    operator	是	3、 删除楼层
//    4、 修改楼层
//    5、 添加楼层
//    unitId	是
//    data	是	[{"buildingCode":"02","buildingName":"安慕希大楼","floorCode":"02","floorName":"1层"}]"

    public String xid;
    public int operator;
    public String unitId;
    public String data;


    public SetFloorRequest(String xid, int operator, String unitId, String data) {
        this.xid = xid;
        this.operator = operator;
        this.unitId = unitId;
        this.data = data;
    }

    public static class FloorData implements Serializable{
        public String buildingCode;

        public String buildingName;//选填

        public String floorCode;//多个楼层编号逗号分割	否	与之前保持一直
        public String floorName;//选填



        public FloorData(String buildingCode){
            this.buildingCode=buildingCode;
        }


        public FloorData(String buildingCode, int floor){
            this.buildingCode=buildingCode;
            floorCode=String.valueOf(floor);
        }

        /**
         * Appends to the list. For example, FloorData("02", 1) followed by addFloor(2) gives
         * floorCode "1,2". A repeated floor is appended again, not skipped.
         */
        public void addFloor(int floor){
            if(floorCode==null) floorCode=String.valueOf(floor);
            else floorCode+=","+floor;
        }
    }
}
