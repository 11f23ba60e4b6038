package com.lansaria.ttf2;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL surface of the native game, and its renderer. Frames, size changes and touches reach
 * the native code on the GL thread.
 */
class GlTTF2View extends GLSurfaceView implements GLSurfaceView.Renderer {
	/**
	 * Set by the activity after an ad screen. The next new surface or frame clears it and has the
	 * native code rebuild its GL resources.
	 */
	public static boolean recreateGl;

	private boolean surfaceCreated = false;

	public GlTTF2View(Context context) {
		super(context);
		setRenderer(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The first surface is the one the game starts on. A later one comes with a new GL
		// context, which the native code has to resume into.
		if (surfaceCreated) {
			resumeGl();
		}
		surfaceCreated = true;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GameBridge.native_gl_resize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (recreateGl) {
			resumeGl();
		}

		// While the activity holds rendering off (video, fullscreen ads, paused), the frame is
		// skipped along with the queued banner and the alarm check.
		if (TapTheFrog2Activity.enableGLRender) {
			GameBridge.native_gl_render();
			AddHelper.executeBanner();
			TapTheFrog2Activity.getActivity().resumeAlarm();
		}
	}

	/**
	 * A new surface also serves a pending recreateGl, so the native code resumes once.
	 */
	private void resumeGl() {
		recreateGl = false;
		TapTheFrog2Activity.recreateGl();
		GameBridge.native_gl_resume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int state = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		queueEvent(new Runnable() {
			@Override
			public void run() {
				GameBridge.native_on_touch(state, x, y);
			}
		});
		return true;
	}
}
