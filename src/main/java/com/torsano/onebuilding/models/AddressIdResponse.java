/*
 * Holds one address id string, which is read through a getter and never written in this class.
 */
package com.torsano.onebuilding.models;

public class AddressIdResponse {
    private String addressId;

    public String getAddressId() {
        return addressId;
    }
}
