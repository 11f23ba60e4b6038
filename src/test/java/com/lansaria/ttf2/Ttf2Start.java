package com.lansaria.ttf2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the ttf2 shell under Robolectric, the host: the manifest's application, then
 * TapTheFrog2Activity through create, start, resume and focus, and prints the views it shows.
 * Run: mvn -q test -Dtest=Ttf2Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Ttf2Start {
	@Test
	public void start() {
		TapTheFrog2Activity activity = Robolectric.buildActivity(TapTheFrog2Activity.class).setup().visible().get();
		activity.onWindowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("application: " + activity.getApplication().getClass().getName());
		System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : " (running)"));
		print((ViewGroup) activity.findViewById(android.R.id.content), "  ");
	}

	private static void print(ViewGroup group, String indent) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight()
					+ (v.getVisibility() == View.VISIBLE ? " visible" : " hidden"));
			if (v instanceof ViewGroup) print((ViewGroup) v, indent + "  ");
		}
	}
}
