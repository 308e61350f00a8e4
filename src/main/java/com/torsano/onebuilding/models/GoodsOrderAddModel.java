/*
 * Holds eight order values as package-private fields behind matching getter and setter pairs, and
 * extends JsonBean from the cbase http package. No method checks, derives or links any value, so
 * each getter returns exactly what was last set.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class GoodsOrderAddModel extends JsonBean{

	String orderName;

	/**
	 * Amounts and balances here are int, so they carry whole units only; unset ints read as 0,
	 * while unset String fields such as orderNo read as null.
	 */
	int realPayAmount;

	int totalOrderAmount;

	int myBalance;

	int myIntegral;

	String businessId;

	int orderId;

	String orderNo;

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public int getRealPayAmount() {
		return realPayAmount;
	}

	public void setRealPayAmount(int realPayAmount) {
		this.realPayAmount = realPayAmount;
	}

	public int getTotalOrderAmount() {
		return totalOrderAmount;
	}

	public void setTotalOrderAmount(int totalOrderAmount) {
		this.totalOrderAmount = totalOrderAmount;
	}

	public int getMyBalance() {
		return myBalance;
	}

	public void setMyBalance(int myBalance) {
		this.myBalance = myBalance;
	}

	public int getMyIntegral() {
		return myIntegral;
	}

	public void setMyIntegral(int myIntegral) {
		this.myIntegral = myIntegral;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
