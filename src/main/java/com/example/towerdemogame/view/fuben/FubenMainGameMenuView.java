package com.example.towerdemogame.view.fuben;

import android.content.Context;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.example.towerdemogame.MainActivity;

public class FubenMainGameMenuView extends LinearLayout implements
		View.OnTouchListener, GestureDetector.OnGestureListener {
	int round;
	GestureDetector detector;
	FubenMainGameView mgv;
	LinearLayout centerGame;
	int width, height;

	public FubenMainGameMenuView(Context context, int round) {
		super(context);
		this.round = round;
		MainActivity.viewId = 5;
		MainActivity.mView = this;
		this.setOrientation(LinearLayout.VERTICAL);
		this.setFocusable(true);
		// 实例化一个手势监听识别器
		this.detector = new GestureDetector(this);
		detector.setIsLongpressEnabled(true);
		width = MainActivity.width;
		height = MainActivity.height;
		mgv = new FubenMainGameView(context, round);
		mgv.setOnTouchListener(this);
		addView(mgv);
	}

	public void viewScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		mgv.viewScroll(distanceX, distanceY);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The game view is flagged as over before the screen is swapped for the loss result.
			mgv.gameOver = true;
			// round is the stage number from the select screen, so round/10 is 0 for stages 1 to
			// 9.
			FubeGameOverView gov = new FubeGameOverView(getContext(), false, round/10);
			MainActivity.changeView(gov);
		}
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// distanceX and distanceY follow GestureDetector's convention: the previous position minus
		// the current one.
		viewScroll(e1, e2, distanceX, distanceY);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		detector.onTouchEvent(event);
		// Returning false lets the game view's own touch handling still receive the event.
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		mgv.onTouchHeroMove(e);
		return false;
	}

}
