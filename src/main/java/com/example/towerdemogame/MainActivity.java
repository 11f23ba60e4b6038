/*
 * Runs the game as a fullscreen landscape activity and exposes its state through static fields
 * that other classes read: the screen size, the save record, the current view and the activity
 * itself. onCreate fixes the order: window setup, then the save record, then the loading screen,
 * which is then shown. Screens are swapped later through changeView. Stop and resume events go to
 * the music player and the surface view. An optional accelerometer listener keeps the latest
 * y-axis reading for hMoveX.
 */
package com.example.towerdemogame;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.towerdemogame.game.magicEffect.MagicEffect;
import com.example.towerdemogame.game.view.LoadingView;
import com.example.towerdemogame.util.record.opreateRecord;
import com.example.towerdemogame.util.sound.MuAuPlayer;
import com.example.towerdemogame.util.viewutil.MySurfaceView;
import com.payment.sdk.pay.PayMethod;

public class MainActivity extends Activity {
	/**
	 * Set in onCreate; changeView and exit rely on it being the live activity.
	 */
	public static MainActivity instance;
	/**
	 * Width and height are kept in landscape order, so width is never less than height.
	 */
	public static int width;
	public static int height;
	public static int viewId;
	public static View mView;
	public static opreateRecord or;
	public static MagicEffect me;
	/**
	 * Selects how the game starts and exits: through PayMethod when true, by killing the process
	 * when false.
	 */
	public static boolean pay = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("create");
		// 去掉标题栏，并且像素转换
		setFullscreen();
		instance = this;
		// The save is opened before init starts LoadingView's thread, which reads it.
		operateRecord();
		init();
		// 将这个layout 给mainActivity
		setContentView(mView);
	}

	private SensorManager sensorMgr;
	private SensorEventListener lsn;
		/**
		 * Registers for accelerometer events at game rate; until this runs, y stays 0 and hMoveX
		 * returns 0.
		 */
		public void zhongliInit(){
			sensorMgr = (SensorManager) this
					.getSystemService(Context.SENSOR_SERVICE);
			Sensor sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			lsn = new SensorEventListener() {
				// 返回在x,y,z轴的重力加速度，即G值。
				// 正值 表示该轴对着地心方向，负值表示该轴背对着地心方向。
				// “0”值表示该轴垂直于重力方向。
				public void onSensorChanged(SensorEvent e) {
					// Each event overwrites y with the y-axis reading, so only the latest sample
					// is kept.
					y = e.values[SensorManager.DATA_Y];
				
				}

				public void onAccuracyChanged(Sensor s, int accuracy) {
				}

			
			};
			
			sensorMgr.registerListener(lsn, sensor, SensorManager.SENSOR_DELAY_GAME);
			
		}
		public static float y;
	public static float hMoveX(){
		return y;
	}
	public static MainActivity getInstance() {

		if (instance == null) {
			instance = new MainActivity();
		}
		return instance;

	}

	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// The display size is read again and swapped if needed, e.g. 720x1280 in portrait gives
		// width 1280, height 720.
		width = this.getWindowManager().getDefaultDisplay().getWidth();
		height = this.getWindowManager().getDefaultDisplay().getHeight();
		if (width < height) {
			int tran = width;
			width = height;
			height = tran;
		}
		System.out.println("onConfigurationChanged");
	}

	@Override
	protected void onStop() {
		System.out.println("stop");
		// Music and game loop are paused before the framework stop.
		MuAuPlayer.muaup.onStop();
		MySurfaceView.gameOnStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// sensorMgr is null when zhongliInit was never called, so there is no listener to remove.
		if (sensorMgr != null) sensorMgr.unregisterListener(lsn);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		System.out.println("resume");
		MuAuPlayer.muaup.onResume();
		MySurfaceView.gameOnResume();
		super.onResume();
	}

	// ////////////////////////////////////////////////for whole control

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key goes to the shown screen, not to mView, which a screen built but not shown
		// (a tap during a fade) also sets; returning false reports the key as not handled here.
		((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).onKeyDown(keyCode, event);
		return false;
	}

	public void setFullscreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设定为全屏
		// The orientation is requested, but the display may still report portrait sizes at this
		// point; the swap below covers that case.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		width = this.getWindowManager().getDefaultDisplay().getWidth();
		height = this.getWindowManager().getDefaultDisplay().getHeight();
		if (width < height) {
			int tran = width;
			width = height;
			height = tran;
		}

	}

	public void operateRecord() {
		or = new opreateRecord(this);
	}

	public void init() {
		if(pay){
			// PayMethod is set up before the loading screen is built.
			PayMethod.getInstance().init(this);			
		}
		// The view is only created here; onCreate attaches it.
		mView = new LoadingView(this);
		
	}

	public static void changeView(View v) {
		// Uses the static instance, so it only works after onCreate has run.
		instance.setContentView(v);
	}

	public void exit() {
		if(pay){
			PayMethod.getInstance().exitGame();
		}
		else {
			// The process is killed first, so the lines after it may not run.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.out.println("finsh");
			finish();
		}
	}
}
