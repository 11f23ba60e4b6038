package com.example.towerdemogame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.towerdemogame.game.view.MenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TowerStartTest {
	@Test
	public void startLoadsThenShowsTheMenuAndWritesTheSave() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < 200 && !(MainActivity.mView instanceof MenuView); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(MainActivity.mView instanceof MenuView);
		assertTrue(new File(activity.getFilesDir(), "memory.txt").exists());
	}
}
