/*
 * Checks, through TowerDriver.start, that starting the tower game leaves MainActivity's static
 * width at 800 and writes a memory.txt save into the activity's files directory.
 */
package com.example.towerdemogame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TowerStartTest {
	@Test
	public void startLoadsThenShowsTheMenuAndWritesTheSave() throws Exception {
		MainActivity activity = TowerDriver.start();
		assertEquals(800, MainActivity.width);
		assertTrue(new File(activity.getFilesDir(), "memory.txt").exists());
	}
}
