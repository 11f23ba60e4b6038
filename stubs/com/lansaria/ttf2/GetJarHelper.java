// Stand-in for the GetJar service, which is not part of this build: it tells no prices, so every
// price reads 0, and a purchase is answered unpaid, with no cash.
package com.lansaria.ttf2;

/**
 * GetJar offers.
 */
class GetJarHelper {
	static void initPrice() {
	}

	static int getGetJarPrice(int index) {
		return 0;
	}

	static void startGetJar(int index, int price, int number) {
		GameBridge.native_get_jar_result(index, price, 0);
	}
}
