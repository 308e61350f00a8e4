/*
 * Response describing which elevator floors a user may reach: a config block plus a list of
 * ElevatorFloorRight, each tying a building to its lifts, optional floor range, floor list and
 * validity dates. ElevatorFloorInfo marks each floor as normal, frequent or one-touch through
 * isUsually, and it counts as the default floor only when status is 1 and isUsually is 2.
 * ElevatorFloorRight.clone copies its floor list so the copy's list can be edited apart from the
 * original's. All nested classes are inner, not static, so each instance is bound to an enclosing
 * FloorPerResponse.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FloorPerResponse implements Serializable {
    private ElevatorFloorConfig config;
    private List<ElevatorFloorRight> liftRight;

    /**
     * One lift's codes and radio power values; the setters for code, child code and both bluetooth
     * powers return this for chaining, while setWifiPower returns void and so ends a chain. model,
     * name and sn have no accessors here.
     */
    public class LiftInfo implements Serializable {
        private int androidBluetoothPower;
        private int bluetoothPower;
        private int wifiPower;
        private int childCode;
        private int code;
        private String model;
        private String name;
        private String sn;

        public int getAndroidBluetoothPower() {
            return androidBluetoothPower;
        }

        public LiftInfo setAndroidBluetoothPower(int androidBluetoothPower) {
            this.androidBluetoothPower = androidBluetoothPower;
            return this;
        }

        public int getWifiPower() {
            return wifiPower;
        }

        public void setWifiPower(int wifiPower) {
            this.wifiPower = wifiPower;
        }

        public int getChildCode() {
            return childCode;
        }

        public LiftInfo setChildCode(int childCode) {
            this.childCode = childCode;
            return this;
        }

        public int getCode() {
            return code;
        }

        public LiftInfo setCode(int code) {
            this.code = code;
            return this;
        }

        public int getBluetoothPower() {
            return bluetoothPower;
        }

        public LiftInfo setBluetoothPower(int bluetoothPower) {
            this.bluetoothPower = bluetoothPower;
            return this;
        }
    }

    /**
     * One building's lift access: the allowed floors, an optional start and end floor, the lifts,
     * and beginDate and endDate as longs.
     */
    public class ElevatorFloorRight implements Serializable, Cloneable {
        private String buildingCode;
        private String buildingName;
        private List<ElevatorFloorInfo> liftFloor;
        /**
         * Integer rather than int, so these can be null; unboxing one into an int without a null
         * check throws NullPointerException.
         */
        private Integer startFloor;
        private Integer endFloor;
        private List<LiftInfo> liftInfo;
        private long beginDate;
        private long endDate;

        @Override
        public ElevatorFloorRight clone(){
            ElevatorFloorRight liftRight = null;
            try {
                liftRight = (ElevatorFloorRight) super.clone();
                // 楼层列表复制一份，避免与原对象共用
                if (liftFloor != null) {
                    liftRight.liftFloor = new ArrayList<>(liftFloor);
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return liftRight;
        }

        public List<LiftInfo> getLiftInfo() {
            return liftInfo;
        }

        public void setLiftInfo(List<LiftInfo> liftInfo) {
            this.liftInfo = liftInfo;
        }

        public String getBuildingCode() {
            return buildingCode;
        }

        public void setBuildingCode(String buildingCode) {
            this.buildingCode = buildingCode;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public List<ElevatorFloorInfo> getLiftFloor() {
            return liftFloor;
        }

        public void setLiftFloor(List<ElevatorFloorInfo> liftFloor) {
            this.liftFloor = liftFloor;
        }

        public Integer getStartFloor() {
            return startFloor;
        }

        public void setStartFloor(Integer startFloor) {
            this.startFloor = startFloor;
        }

        public Integer getEndFloor() {
            return endFloor;
        }

        public void setEndFloor(Integer endFloor) {
            this.endFloor = endFloor;
        }

        public long getBeginDate() {
            return beginDate;
        }

        /**
         * The two date setters return this for chaining, unlike the other setters in this class,
         * which return void.
         */
        public ElevatorFloorRight setBeginDate(long beginDate) {
            this.beginDate = beginDate;
            return this;
        }

        public long getEndDate() {
            return endDate;
        }

        public ElevatorFloorRight setEndDate(long endDate) {
            this.endDate = endDate;
            return this;
        }
    }

    /**
     * One floor's entry: name, number, usage kind, enabled status, a pwd string and a curState
     * value.
     */
    public class ElevatorFloorInfo implements Serializable, Cloneable {
        private String floorName;
        //楼层编号
        private int floorNo;

        /**
         * 1代表常登楼层，0代表普通楼层，2代表一键登层
         */
        private int isUsually;
        /**
         * 当前设置是否生效，0代表不生效，1代表生效
         */
        private int status;

        private String pwd;

        /**
         * Starts at 0 and is changed only through its setter.
         */
        private int curState = 0;

        public int getCurState() {
            return curState;
        }

        public void setCurState(int curState) {
            this.curState = curState;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public int getFloorNo() {
            return floorNo;
        }

        public void setFloorNo(int floorNo) {
            this.floorNo = floorNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * True only when isUsually is 1; status is not consulted, so a floor whose status is 0
         * still returns true here.
         */
        public boolean isUsuallFloor() {
            return isUsually == 1;
        }

        /**
         * The three change methods set isUsually only and leave status as it is, so
         * changeToDefaultFloor makes isDefaultFloor true only if status is already 1.
         */
        public void changeToUsuallFloor() {
            isUsually = 1;
        }

        public void changeToCommonFloor() {
            isUsually = 0;
        }

        public void changeToDefaultFloor(){
            isUsually = 2;
        }

        /**
         * Needs both values: status 1 with isUsually 2 gives true; status 0 with isUsually 2, or
         * status 1 with isUsually 1, gives false.
         */
        public boolean isDefaultFloor(){
            if (status == 1 &&  isUsually == 2){
                return true;
            }
            return false;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }

    /**
     * isApply has accessors; timeoutSec has none here, so it is only read within this class.
     */
    public class ElevatorFloorConfig implements Serializable {
        private int isApply;
        private int timeoutSec;

        public int getIsApply() {
            return isApply;
        }

        public void setIsApply(int isApply) {
            this.isApply = isApply;
        }
    }

    public ElevatorFloorConfig getConfig() {
        return config;
    }

    public void setConfig(ElevatorFloorConfig config) {
        this.config = config;
    }

    public List<ElevatorFloorRight> getLiftRight() {
        return liftRight;
    }

    public void setLiftRight(List<ElevatorFloorRight> liftRight) {
        this.liftRight = liftRight;
    }
}
