// Stand-in for the PlayHaven SDK's content request (com.playhaven.src.publishersdk.content.PHPublisherContentRequest):
// preload holds one content unit for the placement; send draws nothing, reports the content got,
// displayed and closed, and uses it up. Sending with nothing held reports a dismissal with no
// content. Purchases and failures are never reported.
package com.playhaven.src.publishersdk.content;

import android.content.Context;
import android.util.Log;

import com.playhaven.src.common.PHAPIRequest;

import org.json.JSONObject;

public class PHPublisherContentRequest extends PHAPIRequest {
	private static final String TAG = "PlayHaven";
	public String placement;
	private ContentDelegate contentDelegate;
	private boolean preloaded;

	public enum PHDismissType {
		CloseButtonTriggered,
		NoContentTriggered
	}

	public interface FailureDelegate {
		void didFail(PHPublisherContentRequest request, String message);

		void contentDidFail(PHPublisherContentRequest request, Exception exception);
	}

	public interface ContentDelegate extends PHAPIRequest.Delegate {
		void willGetContent(PHPublisherContentRequest request);

		void willDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDismissContent(PHPublisherContentRequest request, PHDismissType type);
	}

	public interface PurchaseDelegate {
		void shouldMakePurchase(PHPublisherContentRequest request, PHPurchase purchase);
	}

	public PHPublisherContentRequest(Context context, String placement) {
		this.placement = placement;
	}

	// failures and purchases are never reported, so these two delegates are not kept
	public void setOnFailureListener(FailureDelegate delegate) {
	}

	public void setOnContentListener(ContentDelegate delegate) {
		contentDelegate = delegate;
	}

	public void setOnPurchaseListener(PurchaseDelegate delegate) {
	}

	public void preload() {
		Log.i(TAG, "preload: " + placement);
		preloaded = true;
	}

	public void send() {
		Log.i(TAG, "send: " + placement + ", preloaded: " + preloaded);
		contentDelegate.willGetContent(this);
		if(preloaded) {
			preloaded = false;
			PHContent content = new PHContent();
			contentDelegate.requestSucceeded(this, new JSONObject());
			contentDelegate.willDisplayContent(this, content);
			contentDelegate.didDisplayContent(this, content);
			contentDelegate.didDismissContent(this, PHDismissType.CloseButtonTriggered);
		}
		else {
			contentDelegate.didDismissContent(this, PHDismissType.NoContentTriggered);
		}
	}
}
