/*
 * Checks how TapTheFrog2Activity passes pause, resume, focus and BACK to the native game, plays
 * the intro video and handles exit. The Native shadow records pause, resume and back. Its
 * native_start calls startAds only when startAds is set, so a test can build an activity whose ads
 * begin at start. Each test begins from a resumed, focused activity with the start-up calls
 * cleared. Exit ends the process through System.exit, so exitCaught installs a SecurityManager
 * that turns that call into an exception and returns its status.
 */
package com.lansaria.ttf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** N2: pause/resume/focus, BACK, the intro video and exit, from the ttf2 start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LifecycleTest.Native.class)
public class LifecycleTest {
	/** The native game's side: keeps the calls that reached it. */
	@Implements(GameBridge.class)
	public static class Native {
		static List<String> calls = new ArrayList<String>();
		static boolean startAds;

		@Implementation
		protected static void native_start(String aAppFolder, Object aContext, String aAssetsFolder, String acetId, String appId) {
			if (startAds) GameBridge.startAds();
		}

		@Implementation
		protected static void native_pause() {
			calls.add("pause");
		}

		@Implementation
		protected static void native_resume() {
			calls.add("resume");
		}

		@Implementation
		protected static void native_back_pressed() {
			calls.add("back");
		}
	}

	private ActivityController<TapTheFrog2Activity> controller;
	private TapTheFrog2Activity activity;

	@Before
	public void start() {
		// Reset first: one test sets it true, and statics survive from one test to the next.
		Native.startAds = false;
		controller = Robolectric.buildActivity(TapTheFrog2Activity.class).setup();
		activity = controller.get();
		controller.windowFocusChanged(true);
		// Cleared last, so calls made during start-up are not counted.
		Native.calls.clear();
	}

	@Test
	public void pauseAndResumeReachTheNativeGame() {
		controller.pause();
		controller.windowFocusChanged(false);
		// pause alone reports pause; resume without focus reports nothing, and the game is resumed
		// only once focus returns.
		controller.resume();
		assertEquals("[pause]", Native.calls.toString());
		controller.windowFocusChanged(true);
		assertEquals("[pause, resume]", Native.calls.toString());
	}

	@Test
	public void focusRulesAndNoPauseDuringExit() {
		// focus lost while running pauses; focus back resumes
		controller.windowFocusChanged(false);
		controller.windowFocusChanged(true);
		assertEquals("[pause, resume]", Native.calls.toString());

		// once exiting, neither focus loss nor onPause pauses the native game
		Native.calls.clear();
		exitCaught(new Runnable() {
			public void run() {
				TapTheFrog2Activity.exitGame();
			}
		});
		assertTrue(activity.isFinishing());
		controller.windowFocusChanged(false);
		controller.pause();
		assertEquals("[]", Native.calls.toString());
	}

	@Test
	public void backGoesToTheAdsThenTheNativeGame() {
		// With no ads started, BACK goes straight to the game.
		activity.onBackPressed();
		assertEquals("[back]", Native.calls.toString());

		// ads the game starts only after the start have no Chartboost: BACK goes on to the game
		GameBridge.startAds();
		activity.onBackPressed();
		assertEquals("[back, back]", Native.calls.toString());

		// ads started by the game: Chartboost is asked first and, showing nothing, leaves it
		Native.startAds = true;
		// This activity runs native_start with startAds set, so Chartboost exists before BACK is
		// pressed, as the next line checks through AddHelper.
		TapTheFrog2Activity withAds = Robolectric.buildActivity(TapTheFrog2Activity.class).setup().get();
		assertTrue(AddHelper.adsActive && AddHelper.getChartboost() != null);
		withAds.onBackPressed();
		assertEquals("[back, back, back]", Native.calls.toString());
	}

	@Test
	public void introVideoReturnsToTheGlViewOnCompletionErrorOrBack() throws Exception {
		View gl = null;
		VideoView video = null;
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Finds the video view and the GL view by type rather than by child index.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof VideoView) video = (VideoView) content.getChildAt(i);
			if (content.getChildAt(i) instanceof GlTTF2View) gl = content.getChildAt(i);
		}

		// playVideo shows the video and hides the GL view until completion, an error or BACK swaps
		// them back.
		GameBridge.playVideo();
		assertEquals(View.VISIBLE, video.getVisibility());
		assertEquals(View.GONE, gl.getVisibility());
		assertTrue(video.isPlaying());
		assertOpens(shadowOf(video).getVideoPath());
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals(View.GONE, video.getVisibility());
		assertEquals(View.VISIBLE, gl.getVisibility());

		// The flag is read during playVideo, so it is cleared right afterwards; the low-resolution
		// address must also open.
		TapTheFrog2Activity.useLowResolutionVideo = true;
		GameBridge.playVideo();
		TapTheFrog2Activity.useLowResolutionVideo = false;
		assertOpens(shadowOf(video).getVideoPath());
		shadowOf(video).getOnErrorListener().onError(null, 1, 0);
		assertEquals(View.VISIBLE, gl.getVisibility());

		GameBridge.playVideo();
		activity.onBackPressed();
		assertEquals(View.GONE, video.getVisibility());
		assertEquals(View.VISIBLE, gl.getVisibility());
		assertEquals("BACK only closes the video", "[]", Native.calls.toString());
	}

	/** The address names this app's own video, and the activity can open it. */
	private void assertOpens(String path) throws Exception {
		// Opening the parsed address through the content resolver throws if the asset it names
		// does not exist.
		activity.getContentResolver().openAssetFileDescriptor(Uri.parse(path), "r").close();
	}

	@Test
	public void exitAsksCancelStaysConfirmEndsTheProcess() {
		// Cancel keeps the activity running and shows the cancel toast once the looper idles;
		// confirm must exit with status 0 and finish the activity.
		GameBridge.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertTrue(!activity.isFinishing());

		GameBridge.exitGame();
		final AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(0, exitCaught(new Runnable() {
			public void run() {
				confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
		}));
		assertTrue(activity.isFinishing());
	}

	/** Not instrumented: Robolectric's call-site binding would ask this manager again and recurse. */
	@DoNotInstrument
	static class ExitCalled extends SecurityException {
		final int status;

		ExitCalled(int status) {
			this.status = status;
		}
	}

	/**
	 * Leaves every permission check empty, so setting and restoring the manager keep working; only
	 * exit is refused, by throwing ExitCalled with the status.
	 */
	@DoNotInstrument
	@SuppressWarnings("removal")
	static class ExitTrap extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			throw new ExitCalled(status);
		}
	}

	/** Runs r with System.exit turned into an exception; answers the exit status. */
	@SuppressWarnings("removal")
	static int exitCaught(Runnable r) {
		// The previous manager is restored in finally whether or not exit happens; if r returns
		// normally, fail throws, so the -1 is never returned.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new ExitTrap());
		try {
			r.run();
		} catch (ExitCalled e) {
			return e.status;
		} finally {
			System.setSecurityManager(old);
		}
		fail("System.exit was not called");
		return -1;
	}
}
