/*
 * Signed car-card request with eight private fields: park, plate, type, room, build, name,
 * telephone and room_id. Each is read and written only through its getter and setter. There is no
 * constructor beyond the default, so every field starts at 0 or null until set. toString lists all
 * eight.
 */
package com.torsano.onebuilding.models.request;

import com.torsano.onebuilding.base.SignedBaseRequest;

public class OpenCard extends SignedBaseRequest {
    /**
     * 必须	停车场ID(可以从停车场列表获取)
     */
    private int park;

    /**
     * 必须	车牌号
     */
    private String plate;

    /**
     * 必须	车辆类型 1：普通车     2：免费车    3：储值车
     */
    private int type;

    /**
     * 必须	业主房号, 例如202
     */
    private String room;

    /**
     * 必须	房号对应的栋，例如A栋
     */
    private String build;

    /**
     * 必须	车主名字，用于车主查询
     */
    private String name;

    /**
     * 必须	车主电话，用于车主查询
     */
    private String telephone;

    /**
     * 房屋id
     */
    private String room_id;

    /**
     * String fields are wrapped in single quotes, so an unset plate prints as plate='null', while
     * park and type print as bare numbers such as park=0.
     */
    @Override
    public String toString() {
        return "OpenCard{" +
                "park=" + park +
                ", plate='" + plate + '\'' +
                ", type=" + type +
                ", room='" + room + '\'' +
                ", build='" + build + '\'' +
                ", name='" + name + '\'' +
                ", telephone='" + telephone + '\'' +
                ", room_id='" + room_id + '\'' +
                '}';
    }

    /**
     * room_id keeps its underscore in both accessor names, unlike the camel-case accessors below.
     */
    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getPark() {
        return park;
    }

    public void setPark(int park) {
        this.park = park;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores any int as given; nothing here limits it to the three vehicle types listed on the
     * field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getPlate() {
        return plate;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }
}
