// Stand-in for the result of a Google in-app billing inventory query (the "util" Inventory of the billing sample).
// The stand-in store sells nothing: no purchases are owned and no prices are known.
package com.lansaria.ttf2.utils;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	public List<Purchase> getAllPurchases() {
		return new ArrayList<Purchase>();
	}

	/**
	 * Returns null: no product's details are known.
	 */
	public SkuDetails getSkuDetails(String sku) {
		return null;
	}
}
