package com.lansaria.ttf2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class Utils {
	/**
	 * Reads a whole asset. The bytes are handed over as stored, so aScale does not change them. A
	 * missing asset throws, which GameBridge.loadFromAsset turns into null.
	 */
	static byte[] loadFromAsset(String aFileName, float aScale) throws IOException {
		InputStream in = TapTheFrog2Activity.getActivity().getAssets().open(aFileName);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toByteArray();
	}
}
