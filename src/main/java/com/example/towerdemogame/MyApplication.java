/*
 * Logs a line when the application object is created, nothing more.
 */
package com.example.towerdemogame;

import android.app.Application;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		System.out.println("application");
	}
}
