// Stand-in for the Urban Airship push manager (com.urbanairship.push.PushManager).
// No push service is contacted: it records the calls and names this install by an id made once.
package com.urbanairship.push;

import android.content.BroadcastReceiver;

import java.util.UUID;

public class PushManager {
	private static PushManager instance;
	private static boolean pushEnabled;

	private Class<? extends BroadcastReceiver> intentReceiver;
	private final String apid = UUID.randomUUID().toString();

	public static void enablePush() {
		pushEnabled = true;
	}

	public static PushManager shared() {
		if (instance == null) instance = new PushManager();
		return instance;
	}

	public void setIntentReceiver(Class<? extends BroadcastReceiver> receiver) {
		intentReceiver = receiver;
	}

	public String getAPID() {
		return apid;
	}
}
