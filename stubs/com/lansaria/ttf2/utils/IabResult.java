// Stand-in for the result of a Google in-app billing call (the "util" IabResult of the billing sample).
package com.lansaria.ttf2.utils;

public class IabResult {
	private final int mResponse;
	private final String mMessage;

	/**
	 * Response 0 is success; any other response is a failure (-1005: the user cancelled).
	 */
	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public int getResponse() {
		return mResponse;
	}

	public boolean isSuccess() {
		return mResponse == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage + " (response " + mResponse + ")";
	}
}
