package com.example.towerdemogame;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the tower game under Robolectric, the host: the manifest's application, then MainActivity;
 * registers the menu music with the host's MediaPlayer (the device's part), runs the main looper and
 * draws the shown view as the screen would, until the loading thread has handed over to the next screen.
 * Prints that screen and saves it as target/tower.png.
 * Run: mvn -q test -Dtest=TowerStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TowerStart {
	@Test
	public void start() throws Exception {
		TowerDriver.music();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		Bitmap screen = Bitmap.createBitmap(MainActivity.width, MainActivity.height, Bitmap.Config.ARGB_8888);
		View shown = content.getChildAt(0);
		System.out.println("shows: " + shown.getClass().getSimpleName());
		for (int frame = 0; frame < 200 && content.getChildAt(0) == shown; frame++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			shown.draw(new Canvas(screen));
		}
		shown = content.getChildAt(0);
		for (int frame = 0; frame < 20; frame++) shown.draw(new Canvas(screen));
		System.out.println("shows: " + shown.getClass().getSimpleName() + " " + MainActivity.width + "x" + MainActivity.height);
		try (FileOutputStream out = new FileOutputStream("target/tower.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
