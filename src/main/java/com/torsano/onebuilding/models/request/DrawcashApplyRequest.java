package com.torsano.onebuilding.models.request;

/**
 * 申请提现请求
 * xid	用户ID	String	必须
 * drawcashAmount	提现金额	Double	必须
 * alipayAccount	账号	String	必须
 * alipayRealName	真实姓名	String	必须
 */
public class DrawcashApplyRequest {

    /**
     * All four fields are required; the amount is a double, so cents may not be held exactly.
     */
    public String xid;

    public double drawcashAmount;

    public String alipayAccount;

    public String alipayRealName;

    public DrawcashApplyRequest(String xid, double drawcashAmount, String alipayAccount, String alipayRealName) {
        this.xid = xid;
        this.drawcashAmount = drawcashAmount;
        this.alipayAccount = alipayAccount;
        this.alipayRealName = alipayRealName;
    }
}
