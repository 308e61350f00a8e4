package com.torsano.onebuilding.models;

/**
 * One withdrawal applied for (WalletApi2.getFlowList): the amount, the Alipay account it goes to,
 * when it was filed (millis) and its state as the server words it.
 */
public class DepositApply {
    /**
     * The amount is a double, so decimal money values may not be represented exactly.
     */
    public double drawcashAmount;
    public String alipayAccount;
    public long createTime;
    public String status;
}
