/*
 * Level selection screen: each page shows a 2 by 5 grid of round tiles, and the static page index
 * rs, 0 to totalRound, offsets each tile number by rs*10. Tiles above the stored progress
 * passRound draw as locked and ignore taps. The arrow buttons change rs with wraparound, and
 * tapping an unlocked tile opens the yindao view for round 1 or MainGameMenuView for any other
 * round.
 */
package com.example.towerdemogame.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.otherview.yindao;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageStaticUtil;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.bitMapRotate;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.viewutil.MyDefineView;

/**
 * 选择关卡
 * 
 */
public class RoundSelectView extends MyDefineView {

	/**
	 * Static, so the chosen page survives when this view is built again.
	 */
	public static int rs = 0;// 关卡集合

	int rw, rh, n; // 地图位置
	// 关卡总个数，行列
	int totalRound = 4;// 共几张关卡图片
	// 用于存储关卡所到达的关卡数
	public int passRound;
	// 关卡区域位置
	RectF[][] roundRect = new RectF[2][5];
	int[][] roundNum = new int[2][5];
	// 关卡图
	ImageUtil iuRound;
	// 返回图
	Bitmap backImg;
	// 往前图
	Bitmap goImg;
	// 选择区
	Bitmap select;
	// 关卡图片锁定时
	Bitmap lockRound;
	// 返回、往前按钮及选择区位置
	RectF backRect, goRect, selectRect;
	Bitmap guanqian;
	RectF guanqianRect;
	// 屏幕的宽和高
	int w, h;
	float mx, my;// 手势滑动的x，y坐标值

	public RoundSelectView(Context context) {
		super(context);
		this.isback=true;
		w = MainActivity.width;
		h = MainActivity.height;
		iuRound = new ImageUtil(getToTran800xp("ui/guanqiaselect.png"), 5, 2);
		backImg = getToTran800xp("ui/guanqialar.png");
		// The forward arrow is the back arrow turned 180 degrees; both are scaled next, before
		// backRect and goRect read their sizes.
		goImg = bitMapRotate.rotateBitmap(180, backImg);

		select = getToTran800xp("ui/select.png");
		backGround = getImageFromAssetsFile("ui/backGround.png");

		lockRound = getToTran800xp("ui/lockround.png");
		// 缩放图片的比例大小
		goImg = ImageStaticUtil.imgMatix(goImg, FontSize.setSize(15),
				FontSize.setSize(10));
		backImg = ImageStaticUtil.imgMatix(backImg, FontSize.setSize(15),
				FontSize.setSize(10));

		// 设置块的大小
		rw = w / 8;
		rh = h / 5;
		// 初始化坐标及编号
		n=1;
		for (int i = 0; i < roundRect.length; i++) {
			for (int j = 0; j < roundRect[0].length; j++) {
				roundRect[i][j] = new RectF(w / 20 + w * j / 5, h / 4 + h * i
						/ 4, w / 20 + w * j / 5 + rw, h / 4 + h * i / 4 + rh);
			}
		}
		// 初始化地图编号
		n = 0;
		// Tiles are numbered 1 to 10 row by row: the top row holds 1 to 5, the bottom row 6 to 10.
		for (int i = 0; i < roundNum.length; i++) {
			for (int j = 0; j < roundNum[0].length; j++) {
				roundNum[i][j] = ++n;
			}
		}
		// 初始化通关的关卡数
		passRound = MainActivity.or.getNumber("round");
		// 返回按钮位置
		backRect = new RectF(roundRect[0][0].left, h * 7 / 8 - backImg.getHeight()/ 2, roundRect[0][0].left + backImg.getWidth(),
				h * 7 / 8 - backImg.getHeight() / 2 + backImg.getHeight());
		// 往前按钮位置
		goRect = new RectF(roundRect[0][4].right - goImg.getWidth(), h * 7 / 8
				- backImg.getHeight() / 2, roundRect[0][4].right
				- goImg.getWidth() + goImg.getWidth(), h * 7 / 8
				- backImg.getHeight() / 2 + goImg.getHeight());
		//选择区域坐标
		selectRect=new RectF(MainActivity.width/2-FontSize.setSize(40), MainActivity.height/6-MainActivity.height/20-FontSize.setSize(10),
				MainActivity.width/2+FontSize.setSize(40), MainActivity.height/6-MainActivity.height/20+FontSize.setSize(5));
		
		backGround = ImageStaticUtil.imgMatix(backGround, MainActivity.width,
				MainActivity.height);
	}

	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		canvas.drawBitmap(backGround, 0, 0, paint);
		// 画出关卡编号
		for (int i = 0; i < roundRect.length; i++) {
			for (int j = 0; j < roundRect[0].length; j++) {
				paint.setColor(Color.BLACK);
				// A tile is locked when passRound is below its round number; with rs 2 the tile in
				// row 1, column 2 has number 8 and round 28.
				if (passRound < (roundNum[i][j] + (rs * 10))) {
					canvas.drawBitmap(lockRound, roundRect[i][j].left,
							roundRect[i][j].top, paint);
				} else {
					// The image index is the tile number minus 1 without rs, so each page shows
					// the same ten images.
					ImagePosition.centerRectDraw(canvas, paint, roundRect[i][j],
							iuRound.getSpiltBit(roundNum[i][j] - 1));
				}
				paint.setColor(Color.WHITE);
			}
		}
		// 画出颜色块
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(FontSize.setSize(6));

		ImagePosition.centerRectDraw(canvas, paint, selectRect, select);
		// Shows the 1-based page number rs+1.
		canvas.drawText("\ufffd\ufffd"+( rs+1)+"\ufffd\ufffd",  MainActivity.width/2,
				MainActivity.height/6+ MainActivity.height/30, paint);
		canvas.drawBitmap(backImg, roundRect[0][0].left, h * 7 / 8
				- backImg.getHeight() / 2, paint);
		canvas.drawBitmap(goImg, roundRect[0][4].right - goImg.getWidth(), h
				* 7 / 8 - backImg.getHeight() / 2, paint);
		
		super.onDraw(canvas);
	}

	public void viewOnTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		if (backRect.contains(touchX, touchY)) {

			// Stepping back from page 0 wraps to totalRound and stepping forward past totalRound
			// wraps to 0, giving five pages.
			rs--;
			if (rs < 0) {
				rs = totalRound;
			}
		} else {
			if (goRect.contains(touchX, touchY)) {
			
				rs++;
				if (rs > totalRound)
					rs=0;
			} else {
				for (int i = 0; i < roundRect.length; i++) {
					for (int j = 0; j < roundRect[0].length; j++) {
						if (roundRect[i][j].contains(touchX, touchY)) {// 选择那一块关卡
							// 如果所点击区域的关卡编号不大于关卡进度，就进入
							int round=roundNum[i][j]+(rs * 10);
							if (passRound >= round) {
								// Round 1 is swapped in through MainActivity.changeView, all
								// others through the inherited changeView.
								if(round==1){
									MainActivity.changeView(new yindao(getContext()));
								}else{
									MainGameMenuView mgv = new MainGameMenuView(getContext(),round);
									changeView(mgv);
								}
							}
						}
					}
				}
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void back(){
		// Back returns to hero selection with focus enabled.
		HeroSelectView hsv = new HeroSelectView(getContext());
		hsv.setFocusable(true);
		MainActivity.changeView(hsv);
		super.back();
	}
}
