/*
 * Editable address record, Serializable so it can be passed whole. Every field except addressName
 * has its own setter. addressName is written only by setAddress, which joins a unit and a room.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class UserAddress implements Serializable {
    private String addressId;
    private String addressName;
    private String receiveName;
    private String mobile;
    private String addressUnit;
    private String addressRoom;
    /**
     * isDefault is a String, not a boolean, so callers test it as text.
     */
    private String isDefault;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddressUnit() {
        return addressUnit;
    }

    public void setAddressUnit(String addressUnit) {
        this.addressUnit = addressUnit;
    }

    public String getAddressRoom() {
        return addressRoom;
    }

    public void setAddressRoom(String addressRoom) {
        this.addressRoom = addressRoom;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /** The address name is the unit and the room together. */
    public void setAddress(String unit, String room) {
        // Plain concatenation with no separator: unit "B2" and room "301" give "B2301", while null
        // and "301" give "null301". addressUnit and addressRoom are left unchanged, so set them
        // separately if they must match.
        this.addressName = unit + room;
    }
}
