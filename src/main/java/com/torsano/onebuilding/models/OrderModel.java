/*
 * Carries one order as strings: id, number, name, total and paid amounts, lottery number, and the
 * user's balance, points and envelope amount. Every value, money included, stays a String with no
 * parsing or validation.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class OrderModel extends JsonBean {
	/**
	 * These fields have no access modifier, so other classes in this package can read and write
	 * them directly as well as through the accessors.
	 */
	String orderId;
	String orderNo;
	String orderName;
	String totalOrderMoney;
	String paidAmount;
	String lotteryNo;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getTotalOrderMoney() {
		return totalOrderMoney;
	}

	public void setTotalOrderMoney(String totalOrderMoney) {
		this.totalOrderMoney = totalOrderMoney;
	}

	public String getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}

	public String getLotteryNo() {
		return lotteryNo;
	}

	public void setLotteryNo(String lotteryNo) {
		this.lotteryNo = lotteryNo;
	}

	public String getUserBalance() {
		return userBalance;
	}

	public void setUserBalance(String userBalance) {
		this.userBalance = userBalance;
	}

	public String getUserPoints() {
		return userPoints;
	}

	public void setUserPoints(String userPoints) {
		this.userPoints = userPoints;
	}

	public String getEnvelopeAmount() {
		return envelopeAmount;
	}

	public void setEnvelopeAmount(String envelopeAmount) {
		this.envelopeAmount = envelopeAmount;
	}

	/**
	 * Declared after the accessors that use them, which Java allows because the order of fields
	 * within a class does not limit what its methods can see.
	 */
	String userBalance;
	String userPoints;
	String envelopeAmount;
}
