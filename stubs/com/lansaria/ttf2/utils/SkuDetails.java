// Stand-in for the store details of a Google in-app billing product (the "util" SkuDetails of the billing sample).
package com.lansaria.ttf2.utils;

public class SkuDetails {
	private final String mPrice;

	/**
	 * price is the store's formatted price, e.g. "0,99 €".
	 */
	public SkuDetails(String price) {
		mPrice = price;
	}

	public String getPrice() {
		return mPrice;
	}
}
