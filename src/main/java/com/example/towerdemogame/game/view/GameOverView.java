/*
 * Shows the end-of-round screen and settles the round's rewards. The constructor computes the
 * reward rows, saves experience and level through MainActivity.or and, on a win, adds the total to
 * the coins and unlocks the next round when this was the highest one reached. onDraw shows the win
 * or loss picture with its text and two buttons; tapping them switches to the hero select or round
 * select view.
 */
package com.example.towerdemogame.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageStaticUtil;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.viewutil.MyDefineView;

//游戏结束界面
public class GameOverView extends MyDefineView {
	Bitmap gamesuccess,gamefalse;
	float bw,bh;
	RectF bg;
	RectF mianban,back,start;
	Bitmap backBit,startBit;
	/**
	 * Labels for the four reward rows; jbjlNum holds the matching values, the last one being the
	 * total.
	 */
	String jbjl[] = {"\u0368\ufffd\u063d\ufffd\ufffd\ufffd:","\ufffd\u00f7\u05bd\ufffd\ufffd\ufffd:","\ufffd\ufffd\ufffd\u01fd\ufffd\ufffd\ufffd:","\ufffd\u00f7\ufffd:"};
	int jbjlNum[];
	public int showLv = 10;
	public int qtl = 100;
	public int round;
	public boolean result; //是否通关
	boolean shopShow;
	int passround;
	public GameOverView(Context context,boolean result,int round,int qtl) {
		super(context);
		this.result = result;
		this.round = round;
		shopShow = false;
		MainActivity.mView = this;
		bw = MainActivity.width/8;
		bh = FontSize.setSize(15);
		bg = new RectF(0, 0, MainActivity.width, MainActivity.height);
		mianban = new RectF(MainActivity.width/5,MainActivity.height/5,MainActivity.width*4/5,MainActivity.height*4/5);
		back = new RectF(MainActivity.width/4-bw*3/4,mianban.bottom+2,MainActivity.width/4+bw*3/4,mianban.bottom+2+bh);
		start = new RectF(MainActivity.width*3/4-bw*3/4,mianban.bottom+2,MainActivity.width*3/4+bw*3/4,mianban.bottom+2+bh);
		backBit = getImageFromAssetsFile("gamescene/fanhuishangyiji.png");
		startBit = getImageFromAssetsFile("gamescene/jixu.png");
		backBit = ImageStaticUtil.imgMatix(backBit, back);
		startBit = ImageStaticUtil.imgMatix(startBit, start);
		gamesuccess = getToTran800xp("ui/gamesuccess.png");
		gamefalse = getToTran800xp("ui/gamefalse.png");
		backGround = getToTran800xp("gamescene/gameBg.png");
		jbjlNum = new int[jbjl.length];
		// Example: round 3, score 2500 and qtl 40 give 130, 25 and 40, which the loop below sums
		// into a total of 195.
		jbjlNum[0] = round*10+100;
		jbjlNum[1] = HeroProView.hero.score/100;
		jbjlNum[2] = qtl;
		for (int i = 0; i < jbjlNum.length-1; i++) {
			jbjlNum[3] = jbjlNum[3]+jbjlNum[i];
		}
		MainActivity.or.writeMemory("exp", MainGameView.exp);
		// The saved round is read before any write, so the check below compares against the old
		// value.
		passround = MainActivity.or.getNumber("round");
		MainActivity.or.writeMemory(HeroSelectView.selectId+"level", HeroProView.hero.level);
		MainActivity.or.flushPro();
		if (HeroProView.petExist == true) {
			HeroProView.pet.flushHeroPro();
		}
		if (result) {
			HeroProView.coin+=jbjlNum[3];
			MainActivity.or.writeMemory("coin", HeroProView.coin);
			// Only clearing the highest unlocked round advances it; replaying an earlier round
			// leaves it as it is.
			if (passround == round){
				MainActivity.or.writeMemory("round", round+1);
			}
		}
	}
	/**
	 * Saves the four eaten attribute values under keys prefixed with the selected hero id, the
	 * same prefix the constructor uses for the level.
	 */
	public void writeHeroPro(){
		MainActivity.or.writeMemory(HeroSelectView.selectId+"eattizhi", HeroProView.hero.eatTizhi);
		MainActivity.or.writeMemory(HeroSelectView.selectId+"eatliliang", HeroProView.hero.eatLiliang);
		MainActivity.or.writeMemory(HeroSelectView.selectId+"eatminjie", HeroProView.hero.eatMinjie);
		MainActivity.or.writeMemory(HeroSelectView.selectId+"eatzhili", HeroProView.hero.eatZhili);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		Paint p = new Paint();
		canvas.drawBitmap(backGround, 0, 0, p);
		p.setColor(Color.WHITE);		
		p.setTextSize(FontSize.setSize(5));
        if (result) {
        	ImagePosition.centerRectDraw(canvas, p, bg, gamesuccess);
        	for (int i = 0; i < jbjlNum.length; i++) {
				// Rows start at a third of the screen height and step by height*3/7 divided among
				// the rows; only the row at length-2 draws text, centered.
				if (i == jbjlNum.length-2) {
					p.setTextAlign(Paint.Align.CENTER);
					canvas.drawText("\ufffd\ufffd\u03f2\u0368\ufffd\ufffd", MainActivity.width/2, MainActivity.height/3+MainActivity.height*3/7/jbjlNum.length*i, p);
				}else {
					int k = jbjlNum.length;
				}
			}
		}else {
			ImagePosition.centerRectDraw(canvas, p, bg, gamefalse);
			p.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("\ufffd\ufffd\u057d\u02a7\ufffd\ufffd", MainActivity.width/2, MainActivity.height/2, p);
		}
		ImagePosition.centerRectDraw(canvas, p, back, backBit);
		ImagePosition.centerRectDraw(canvas, p, start, startBit);

		super.onDraw(canvas);
	}
	@Override
	public void back() {
		HeroSelectView mv = new HeroSelectView(getContext());
		mv.setFocusable(true);
		MainActivity.changeView(mv);
		super.back();
	}
	@Override
	public void viewOnTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// back leads to hero selection and start to round selection; any other tap does nothing.
		if (back.contains(x, y)) {
			HeroSelectView mv = new HeroSelectView(getContext());
			changeView(mv);
		}else if (start.contains(x, y)) {
			RoundSelectView mv = new RoundSelectView(getContext());
			changeView(mv);
		}
	}
}
