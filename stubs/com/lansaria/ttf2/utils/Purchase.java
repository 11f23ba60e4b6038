// Stand-in for a Google in-app billing purchase (the "util" Purchase of the billing sample).
package com.lansaria.ttf2.utils;

public class Purchase {
	private final String mSku;
	private final String mOrderId;

	public Purchase(String sku, String orderId) {
		mSku = sku;
		mOrderId = orderId;
	}

	public String getSku() {
		return mSku;
	}

	public String getOrderId() {
		return mOrderId;
	}

	@Override
	public String toString() {
		return "Purchase: " + mSku + " (order " + mOrderId + ")";
	}
}
