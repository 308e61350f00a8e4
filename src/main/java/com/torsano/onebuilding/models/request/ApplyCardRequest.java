/*
 * Request body for an application tied to a room. It carries xid, the place (town, city, and unit,
 * building and room with their names), the applicant's name and telephone, int type and business
 * codes, an id type, code and two picture strings, a relationship, an occupation and a verify
 * code. Most fields are write-only. unit, building, room, their names, name and type also have
 * getters, so code can read back what it set.
 */
package com.torsano.onebuilding.models.request;

public class ApplyCardRequest {
    private String xid;
    private String town;
    private String city;
    private String unit;
    private String unitName;
    private String building;
    private String buildingName;
    private String room;
    private String roomName;
    private String name;
    private String telephone;
    /**
     * type and business are ints and read 0 if never set, which cannot be told apart from an
     * explicit 0.
     */
    private int type;
    private int business;
    /**
     * Snake-case names such as id_type are kept as they stand. If the body is built from field
     * names, they go out with the underscore.
     */
    private String id_type;
    private String id_code;
    /**
     * id_pic1 and id_pic2 are two separate picture strings; nothing here checks that both are
     * filled.
     */
    private String id_pic1;
    private String id_pic2;
    private String relationship;
    private String occupation;
    /** The code sent to the owner's phone, for the SMS-verified types 8 and 9. */
    private String verifyCode;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setId_code(String id_code) {
        this.id_code = id_code;
    }

    public void setId_pic1(String id_pic1) {
        this.id_pic1 = id_pic1;
    }

    public void setId_pic2(String id_pic2) {
        this.id_pic2 = id_pic2;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * Leave verifyCode unset for types that do not use it; it then stays null.
     */
    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
