package com.lansaria.ttf2;

/**
 * Base64 text of a byte array: the standard alphabet with padding and no line breaks.
 */
class Base64 {
	static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}
}
