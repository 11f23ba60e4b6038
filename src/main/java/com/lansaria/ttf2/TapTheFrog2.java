/*
 * Sets up the process at startup: it loads the native library "megjb", starts Urban Airship with
 * its default options, enables push with IntentReceiver as the receiver and logs the push channel
 * id. An Exception thrown in these steps is logged and startup continues.
 */
package com.lansaria.ttf2;

import android.app.Application;
import android.util.Log;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

public class TapTheFrog2 extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		try
		{
			System.loadLibrary("megjb"); 
			
			AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(this);
			 
			UAirship.takeOff(this, options);
			
			PushManager.enablePush();
			 
			PushManager.shared().setIntentReceiver(IntentReceiver.class); 
			String channelId = PushManager.shared().getAPID();
			if (TapTheFrog2Activity.TRACE)
			{
				Log.i("TTF_push", "My Application onCreate - App APID: " + channelId);
			}
		}
		catch (Exception e)
		{
			if (TapTheFrog2Activity.TRACE)
			{
				Log.e("TTF_push", "failed enablePush", e);
			}
		}
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
