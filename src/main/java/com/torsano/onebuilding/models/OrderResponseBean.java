/*
 * Carries an order result as nine String fields: ids, totals, paid amount, order points, user
 * balance and points, points percent and business id. Money and percent values stay unparsed
 * Strings, so any arithmetic is left to callers, and none of the accessors check or convert their
 * values.
 */
package com.torsano.onebuilding.models;

/**
 * Unlike OrderModel, this class does not extend JsonBean, and it adds orderPoints, pointsPercent
 * and businessId.
 */
public class OrderResponseBean {
	private String orderId;
	private String orderNo;
	private String totalOrderMoney;
	private String paidAmount;
	private String orderPoints;
	private String userBalance;
	private String userPoints;
	/**
	 * A String, so a value such as 10 or 10% is kept exactly as it was set.
	 */
	private String pointsPercent;
	private String businessId;

	public String getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}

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

	public String getTotalOrderMoney() {
		return totalOrderMoney;
	}

	public void setTotalOrderMoney(String totalOrderMoney) {
		this.totalOrderMoney = totalOrderMoney;
	}

	public String getOrderPoints() {
		return orderPoints;
	}

	public void setOrderPoints(String orderPoints) {
		this.orderPoints = orderPoints;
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

	public String getPointsPercent() {
		return pointsPercent;
	}

	public void setPointsPercent(String pointsPercent) {
		this.pointsPercent = pointsPercent;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
}
