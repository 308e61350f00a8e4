/*
 * Carries one approval record with room, person, status and validity fields, and can be passed
 * either as a Serializable or as a Parcelable. The Parcel constructor and writeToParcel must
 * handle all twelve fields in the same order and with the same types, because a Parcel is read
 * back by position and not by name. If a field is added, removed or moved on only one side, every
 * value after it is read into the wrong field.
 */
package com.torsano.onebuilding.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ApprovalBean implements Serializable, Parcelable {
    private String uid;
    private String roomCode;
    private String receipt;
    private String name;
    private String telephone;
    private String icon;
    private int type;
    private String status;
    private String registered;
    private long validTime;
    private String vtFirst;
    private boolean checked;

    public String getUid() {
        return uid;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getReceipt() {
        return receipt;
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

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRegistered() {
        return registered;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public void setVtFirst(String vtFirst) {
        this.vtFirst = vtFirst;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns this same object typed as Serializable. Because the class implements both
     * Serializable and Parcelable, a call such as Intent.putExtra would be ambiguous between its
     * two overloads, and this return type picks the Serializable one.
     */
    public Serializable getSerializable() {
        return this;
    }

    /**
     * The no-arg constructor leaves every field at its Java default: null for the strings, 0 for
     * type and validTime, and false for checked.
     */
    public ApprovalBean() {
    }

    /**
     * Rebuilds an object from a Parcel by reading the fields in the order that writeToParcel wrote
     * them. Swapping any two reads shifts every later value into the wrong field.
     */
    protected ApprovalBean(Parcel in) {
        uid = in.readString();
        roomCode = in.readString();
        receipt = in.readString();
        name = in.readString();
        telephone = in.readString();
        icon = in.readString();
        type = in.readInt();
        status = in.readString();
        registered = in.readString();
        validTime = in.readLong();
        vtFirst = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel stores.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(roomCode);
        dest.writeString(receipt);
        dest.writeString(name);
        dest.writeString(telephone);
        dest.writeString(icon);
        dest.writeInt(type);
        dest.writeString(status);
        dest.writeString(registered);
        dest.writeLong(validTime);
        dest.writeString(vtFirst);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special content flags apply.
        return 0;
    }

    /**
     * The Android framework uses this public static CREATOR to rebuild single objects and typed
     * arrays from a Parcel. Parcelable classes are required to declare it under exactly this name.
     */
    public static final Creator<ApprovalBean> CREATOR = new Creator<ApprovalBean>() {
        @Override
        public ApprovalBean createFromParcel(Parcel in) {
            return new ApprovalBean(in);
        }

        @Override
        public ApprovalBean[] newArray(int size) {
            return new ApprovalBean[size];
        }
    };
}
