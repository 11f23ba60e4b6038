package com.lansaria.ttf2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The reminder alarm. setFirstAlarm schedules it a day ahead, replacing any alarm set before.
 * When it goes off it adds one to record 2, which TapTheFrog2Activity.resumeAlarm hands to the
 * native onAlarmTimer once.
 */
public class AlarmService extends BroadcastReceiver {
	static final int RECORD_RESTART_COUNT = 2;

	static void setFirstAlarm(Context context) {
		Intent intent = new Intent(context, AlarmService.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SQLHelper.addOrUpdateRecord(RECORD_RESTART_COUNT, SQLHelper.readRecord(RECORD_RESTART_COUNT, context) + 1, context);
	}
}
