// Stand-in for the PlayHaven SDK's request base type (com.playhaven.src.common.PHAPIRequest) and its
// result delegate.
package com.playhaven.src.common;

import org.json.JSONObject;

public abstract class PHAPIRequest {
	public interface Delegate {
		void requestSucceeded(PHAPIRequest request, JSONObject responseData);

		void requestFailed(PHAPIRequest request, Exception exception);
	}
}
