/*
 * Detail record of one crowd-buy activity, parsed as a JsonBean: merchant, product, timing,
 * status, counters and a list of ProductBean purchase options. Most values are strings, including
 * status and amounts, so callers compare them as text rather than as numbers. Only the counters,
 * the product id and the total and limit numbers have setters; every other field has only a getter
 * or is public.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.io.Serializable;
import java.util.List;

public class CrowdDetailModel extends JsonBean{

    /**
     * 商家名称
     */
    private String merchantName;

    private String merchantId;

    /**
     * 商品id
     */
    String productId ;
    String publishStatus;
    //已抢数量
    int buyNums;
    int joinCount;
    //参与参数
    String isJoin;
    String lotteryNo;//摇奖编号
    String activityId;//活动编号
    //活动编号
    String number;
    String title;
    String subTitle;
    String summary;
    String startDate;
    //状态：1：进行中；2：已结束；3未开始；4：待发布
    String status;
    String endDate;
    List<String>bannerImges;//大图
    String currentAmount;
    String sortNo;
    /**
     * Both are primitive ints, so they read as 0 when never set.
     */
    int tatolNumber;
    int limitNumber;

    String productDetail;


    /**
     * Each ProductBean is one purchasable option; the getter returns this list itself, so a
     * caller's changes to it show up in this model.
     */
    List<ProductBean> buyData;

    String image;          //图片
    /**
     * Public and also exposed through getters, so these two can be read or assigned directly from
     * outside.
     */
    public String marketPrice;				//商品市场价格
    public String totalQuantity;			//商品总数量

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public int getTatolNumber() {
        return tatolNumber;
    }

    public void setTatolNumber(int tatolNumber) {
        this.tatolNumber = tatolNumber;
    }

    /**
     * Reads limitNumber; the accessor names keep their own casing, so search for getLimitNUmber
     * and setLimitNUmber when tracing uses.
     */
    public int getLimitNUmber() {
        return limitNumber;
    }

    public void setLimitNUmber(int limitNumber) {
        this.limitNumber= limitNumber;
    }

    public String getProductDetail() {
        return productDetail;
    }


    /**
     * Returns the field reference, which is null unless it was filled in.
     */
    public List<String> getBannerImges() {
        return bannerImges;
    }

    public String getImage() {
        return image;
    }

    public int getBuyNums() {
        return buyNums;
    }

    public void setBuyNums(int buyNums) {
        this.buyNums = buyNums;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public String getLotteryNo() {
        return lotteryNo;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public String getSortNo() {
        return sortNo;
    }

    public List<ProductBean> getBuyData() {
        return buyData;
    }

    /**
     * An inner class, not static, so every ProductBean holds a reference to an enclosing
     * CrowdDetailModel and can only be created through one.
     */
    public class   ProductBean implements Serializable{

        String title ;
        String buyId;
        String typeName ;
        /**
         * An int here while the outer marketPrice is a String, so one must be converted before the
         * two are compared.
         */
        int unitPrice;
        /**
         * maxCount, buyCount and remainCount each have a setter, so an option's counts can be
         * updated in place without parsing the data again.
         */
        int maxCount;
        int buyCount;
        int remainCount;
        int sortNo;
        String desc;

        public void setBuyId(String buyId) {
            this.buyId = buyId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBuyId() {
            return buyId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(int unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        String productId;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
