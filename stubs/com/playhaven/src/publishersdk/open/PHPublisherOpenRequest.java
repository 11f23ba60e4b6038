// Stand-in for the PlayHaven SDK's open request (com.playhaven.src.publishersdk.open.PHPublisherOpenRequest):
// send reports success with an empty response.
package com.playhaven.src.publishersdk.open;

import android.content.Context;
import android.util.Log;

import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;

import org.json.JSONObject;

public class PHPublisherOpenRequest extends PHAPIRequest {
	private PHAPIRequest.Delegate delegate;

	public PHPublisherOpenRequest(Context context) {
	}

	public void setDelegate(PHAPIRequest.Delegate delegate) {
		this.delegate = delegate;
	}

	public void send() {
		Log.i("PlayHaven", "open: " + PHConfig.token);
		delegate.requestSucceeded(this, new JSONObject());
	}
}
