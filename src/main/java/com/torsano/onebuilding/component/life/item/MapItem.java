/*
 * A location record with coordinates, title, address and phone that can travel in a Parcel.
 * writeToParcel writes the five fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. The CREATOR field is how Parcelable rebuilds instances and arrays.
 */
package com.torsano.onebuilding.component.life.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地图的实体
 */
public class MapItem implements Parcelable{
    private double latitude;
    private double longitude;
    private String title;
    private String address;
    private String phone;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in MapItem(Parcel). Swapping any two would
        // put values into the wrong fields.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // writeString accepts null, so unset text fields arrive as null after unparceling.
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.phone);
    }

    /**
     * A default instance has both coordinates at 0.0 and all three strings null until the setters
     * run.
     */
    public MapItem() {
    }

    protected MapItem(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.title = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
    }

    /**
     * Parcelable lookup expects this public static CREATOR. Its two overrides only delegate to the
     * helper methods above.
     */
    public static final Creator<MapItem> CREATOR = new Creator<MapItem>() {
        public MapItem newMapItem(Parcel source) {return new MapItem(source);}

        public MapItem[] newMapItemArray(int size) {return new MapItem[size];}

        @Override
        public MapItem createFromParcel(Parcel source) {return newMapItem(source);}

        @Override
        public MapItem[] newArray(int size) {return newMapItemArray(size);}
    };
}
