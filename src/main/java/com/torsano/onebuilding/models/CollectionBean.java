/*
 * Holds one collected item: collect id, the id, name and image of the referenced object, two
 * prices, a buy count, a product type and a status.
 */
package com.torsano.onebuilding.models;

public class CollectionBean {
    private String collectId;
    private String objectId;
    private String objectName;
    private String imageUrl;
    /**
     * Both prices are strings, so comparing or summing them needs parsing first.
     */
    private String marketPrice;
    private String priceLow;
    private int buyCount;
    private String productType;
    private int status;
    /**
     * isSelected is the only field with a setter, so it is the one value a caller can change after
     * the object exists.
     */
    private boolean isSelected;

    public String getCollectId() {
        return collectId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPriceLow() {
        return priceLow;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public String getProductType() {
        return productType;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
