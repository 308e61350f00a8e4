/*
 * Read-only detail of one shop order: ids and status strings, merchant and contact data, money
 * amounts as doubles, shipping and payment times, express tracking strings, a nested receiver
 * address and a list of OrderBean line items. This class and ReceiverAddress are both
 * Serializable, so the order and its address can be passed whole through Java serialization. The
 * OrderBean list serializes only if the list type and OrderBean are serializable too.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class ShopOrderDetailResponse implements java.io.Serializable {
    private int orderId;
    private String orderNo;
    /**
     * status and orderStatus are two separate strings; nothing here keeps them consistent with
     * each other.
     */
    private String status;
    private String orderStatus;
    private String merchantId;
    private String merchantName;
    private String servicePhone;
    private String remark;
    private String couponsType;
    private String couponsForm;
    /**
     * Each amount is read as stored. The class computes none of them from the others and does no
     * rounding on the doubles.
     */
    private double orderAmount;
    private double deliveryCost;
    private double discountAmount;
    private double realPayAmount;
    private int orderNum;
    private String homePay;
    private String shippingStatus;
    /**
     * shippingTime, payTime and timeNow are longs while orderTime is a String, so callers must
     * convert before comparing them.
     */
    private long shippingTime;
    private String orderTime;
    private long payTime;
    private long timeNow;
    private String expressCompany;
    private String waybillNum;
    private ReceiverAddress receiverAddress;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public String getCouponsForm() {
        return couponsForm;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public double getDeliveryCost() {
        return deliveryCost;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getRealPayAmount() {
        return realPayAmount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getHomePay() {
        return homePay;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public long getShippingTime() {
        return shippingTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getTimeNow() {
        return timeNow;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getWaybillNum() {
        return waybillNum;
    }

    public ReceiverAddress getReceiverAddress() {
        return receiverAddress;
    }

    /**
     * Declared after the getters but still an ordinary field; it reads null when unset.
     */
    private List<OrderBean> orderItemList;

    public List<OrderBean> getorderItemList() {
        return orderItemList;
    }

    /**
     * Static nested class, so it needs no outer instance. It is Serializable so it can travel with
     * the order; unset fields read null.
     */
    public static class ReceiverAddress implements java.io.Serializable {
        private String receiveName;
        private String phone;
        private String address;

        public String getReceiveName() {
            return receiveName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
