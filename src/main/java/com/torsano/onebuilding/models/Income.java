/*
 * Exposes one income record through public fields with getters only. There are no setters, so any
 * code that writes values assigns the public fields directly.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class Income extends JsonBean{
	
	public String id ;
	
	public String objectId ;
	
	public String cashType ;
	
	public String recordName ;
	
	/**
	 * giveCash is a String, not a number, so it must be parsed before any arithmetic.
	 */
	public String giveCash ;
	
	public long actTime ;
	
	public String orderNo ;
	
	public Income() {
		
	}

	public String getId() {
		return id;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getCashType() {
		return cashType;
	}

	public String getRecordName() {
		return recordName;
	}

	public String getGiveCash() {
		return giveCash;
	}

	public long getActTime() {
		return actTime;
	}

	public String getOrderNo() {
		return orderNo;
	}
}
