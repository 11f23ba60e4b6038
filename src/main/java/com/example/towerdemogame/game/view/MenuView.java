/*
 * Main menu screen: it registers itself as the active view, loads its bitmaps, lays out four
 * button rectangles and routes each touch either to the help or settings overlay or to the
 * buttons. The field scene picks the mode: 0 is the plain menu, 1 hands drawing and touches to
 * HelpDraw, 2 to SetDraw. Leaving, by the quit button or the back key, always goes through
 * dialog().
 */
package com.example.towerdemogame.game.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.otherview.HelpDraw;
import com.example.towerdemogame.game.otherview.SetDraw;
import com.example.towerdemogame.util.viewutil.MyDefineView;
import com.payment.sdk.pay.PayMethod;

/**
 * 登陆界面
 *
 */
public class MenuView extends MyDefineView {
	public Bitmap startMusic, closeMusic, startSound, closeSound; // 菜单界面的音乐，音效
	public Bitmap optionBG;
	HelpDraw hd;// 帮助内容
	SetDraw sd;// 设置
	/**
	 * Read on every draw and touch; while it is 1 or 2 the menu buttons no longer react to taps.
	 */
	public int scene=0;// 0 菜单，1 帮助，2 设置
	RectF startGameRect, setRect, helpRect, exitRect;//菜单四个按钮对应位置
	public static Bitmap start, option, help, quit, bg;//菜单图片 开始，设置，帮助，退出,菜单背景图片
	public Bitmap guanyuBg;// 关于图片
	int w, h;// 间距
	public static int xslb;
	
	@SuppressWarnings("static-access")
	public MenuView(Context context) {
		super(context);
		MainActivity.viewId=0;
		MainActivity.mView=this;
		w=MainActivity.width/6;
		h=MainActivity.height/10;
		initBitmap();

		xslb = MainActivity.or.getNumber("xslb");
		hd = new HelpDraw(this);// 帮助内容
		sd = new SetDraw(this);// 设置画
	}

	private void initBitmap() {// 图片初始化
		start = getToTran800xp("ui/start.png");
		option = getToTran800xp("ui/shezhi.png");
		help = getToTran800xp("ui/help.png");
		quit = getToTran800xp("ui/back.png");
		// 新的菜单图片
		bg = getToTran800xp("ui/mainbg.png");
		guanyuBg = getToTran800xp("ui/guanyuBg.png");// 关于图片
		optionBG = getToTran800xp("ui/optionBG.png");// 设置背景
		// 设置背景音乐和音效
		startMusic = getToTran800xp("ui/startMusic.png");
		closeMusic = getToTran800xp("ui/closeMusic.png");
		startSound = getToTran800xp("ui/startSound.png");
		closeSound = getToTran800xp("ui/shengxiaoguanbi.png");
		// 设置按钮位置
		float SH=option.getHeight();
		float SW=option.getWidth();//按钮大小
		// i is advanced by i++ and ++i inside the right-edge expressions, so each of the three
		// rectangles is exactly SW wide and SH tall, the settings bitmap size. For an 800x480
		// screen setRect starts at x 480, helpRect at 580 and exitRect at 680, all with top 384.
		int i=0;
		setRect = new RectF(MainActivity.width*3/5+MainActivity.width*i/8, MainActivity.height*4/5, MainActivity.width*3/5+MainActivity.width*i++/8 +SW , MainActivity.height*4/5 + SH);
		helpRect = new RectF(MainActivity.width*3/5+MainActivity.width*1/8, MainActivity.height*4/5, MainActivity.width*3/5+MainActivity.width*i/8 +SW , MainActivity.height*4/5 + SH);
		exitRect = new RectF(MainActivity.width*3/5+MainActivity.width*2/8, MainActivity.height*4/5, MainActivity.width*3/5+MainActivity.width*++i/8 +SW , MainActivity.height*4/5 + SH);
		// The start button is centred horizontally on the help button, with its top at half the
		// screen height and its size taken from the start bitmap.
		startGameRect=new RectF(helpRect.centerX()-start.getWidth()/2,MainActivity.height/2,helpRect.centerX()+start.getWidth()/2,MainActivity.height/2+start.getHeight());
	}

	protected void onDraw(Canvas canvas) {
		// A new Paint is assigned to the inherited paint field on every frame.
		paint = new Paint();// 画笔初始化

		canvas.drawBitmap(bg, 0, 0, paint);
		canvas.drawBitmap(start, startGameRect.left, startGameRect.top, paint);
		canvas.drawBitmap(option, setRect.left, setRect.top, paint);
		canvas.drawBitmap(help, helpRect.left, helpRect.top, paint);
		canvas.drawBitmap(quit, exitRect.left, exitRect.top, paint);
		// The overlay is drawn after the buttons so it covers them.
		if (scene==1) {
			hd.onDraw(canvas);
		} else if (scene==2) {
			sd.onDraw(canvas);
		}

		super.onDraw(canvas);
	}

	@Override
	public void mainDraw(Canvas canvas, Paint paint) {
	}

	public void viewOnTouchEvent(MotionEvent event) {
		float x=event.getX();
		float y=event.getY();
		// Overlay touches come first; the button rectangles are tested only in scene 0, in the
		// order start, settings, help, exit.
		if (scene==1) {
			hd.onTouchEvent(event);
		} else if (scene==2) {
			sd.onTouchEvent(event);
		}  else if (startGameRect.contains(x, y)) {//开始游戏
			HeroSelectView hsv =new HeroSelectView(getContext());
			changeView(hsv);
		} else if (setRect.contains(x, y)) {
			scene = 2;
		} else if (helpRect.contains(x, y)) {
			scene = 1;
		} else if (exitRect.contains(x, y)) {
			dialog();
		}
	
	}

	public void dialog() {
		// When MainActivity.pay is set the app exits at once with no confirmation.
		if (MainActivity.pay) {
			MainActivity.instance.exit();
		} else {
			// Only the positive button exits; the negative button has no listener, so it just
			// closes the dialog.
			new AlertDialog.Builder(getContext()).setMessage("确定要退出吗？")
					.setPositiveButton("", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							MainActivity.instance.exit();
						}
					}).setNegativeButton("", null).show();
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 退出键盘事件
			this.dialog();
			// The back key takes the exit path and reports false; other keys go to the parent
			// handler.
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	@Override
	public void onTouchButtonEvent(){
		// Calls pay(0) on the PayMethod singleton before the parent handler runs.
		PayMethod.getInstance().pay(0);
		super.onTouchButtonEvent();
	}
}
