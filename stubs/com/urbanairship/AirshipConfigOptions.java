// Stand-in for the Urban Airship push SDK's configuration (com.urbanairship.AirshipConfigOptions).
// No push service is contacted, so there is nothing to configure.
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {
	public static AirshipConfigOptions loadDefaultOptions(Context context) {
		return new AirshipConfigOptions();
	}
}
