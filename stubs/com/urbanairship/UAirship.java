// Stand-in for the Urban Airship push SDK's entry point (com.urbanairship.UAirship).
// takeOff only records the application and options it was given.
package com.urbanairship;

import android.app.Application;

public class UAirship {
	private static Application application;
	private static AirshipConfigOptions options;

	public static void takeOff(Application app, AirshipConfigOptions configOptions) {
		application = app;
		options = configOptions;
	}
}
