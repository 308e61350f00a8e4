/*
 * One SPU under a category, with its image, an isShowMore flag and the list of products it groups.
 * Each product keeps ids and name, market price and price range as strings, sale and read counts,
 * and display fields such as warmTip, gStar and isReservation.
 */
package com.torsano.onebuilding.models;

import java.util.List;

/**
 * 分类下面的spu name
 */
public class ChildItem {


    public int spuId;
    public String spuName;
    public String imageId;
    public String image;
    public boolean isShowMore;
    public List<ProductListEntity> productList;

    public static class ProductListEntity {
        public int productId;
        public String productName;
        public String evaluateNum;
        public int showSaleCount;
        public String warmTip;
        public String marketPrice;
        public String priceLow;
        public String priceHigh;
        public String totalQuantity;
        public String productType;
        public String gStar;
        public String specification;
        public String image;
        public int imageId;
        public int spuId;
        public int readCount;
        public String isReservation;
        public int realSaleCount;
    }


}
