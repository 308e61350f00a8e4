/*
 * One payment record: a String amount, order fields and pay time, plus int businessId and
 * payTypeName.
 */
package com.torsano.onebuilding.models;

public class PaymentHistory {
    public String amount;
    public int businessId;
    public String orderName;
    public String orderNo;
    public String payTime;
    public int payTypeName;
}
