/*
 * Draws the bottom status strip of the game screen and handles taps on it. The constructor splits
 * a band three tenths of the screen height tall into side-by-side panels (portrait, two attribute
 * columns, a 3x3 equipment grid and a 2x2 skill grid), sharing the equipment and skill occupancy
 * arrays held by HeroProView. Each frame, myDraw goes through timeFlush, which applies
 * once-a-second regeneration and cooldown ticks to the shared hero and Skill state, then
 * mainCanvas paints every panel and, last, the removal prompt. onTouchEvent answers that prompt
 * and fires a skill whose cooldown has run out when mana suffices.
 */
package com.example.towerdemogame.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.role.Hero;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.skill.Skill;

public class GameBottomView {
	private MyThread myThread;
	/**
	 * Screen rectangles built once in the constructor; zbl and skill hold the individual grid
	 * cells, and toast, yes and no make up the confirmation prompt.
	 */
	RectF bottom,img,zbRect,proRect1,proRect2,skillRect,toast,yes,no,zbl[][],skill[][];
	//装备格子中的装备编号与格子序号
	int zblNum[][],nn[][];	
	//主角图片
	Bitmap role;
	public ImageUtil iu;
	public Bitmap zhuangbei;
	/**
	 * cellSize is both the strip's height and the width of the square panels; bottomTop is the y
	 * where the strip begins.
	 */
	float cellSize,bottomTop;
	private boolean toastShow;
	/**
	 * Equipment index passed to removeZhuangbei when the prompt's yes area is tapped; zblRow and
	 * zblCol name the cell cleared at the same time.
	 */
	int zblidx;
	/**
	 * Time of the last regeneration tick in ms; it starts at 0, so the first frame ticks at once.
	 */
	long defTime;
	int skillNum[][];//技能格子中是否有技能
	int skillId[][];
	public GameBottomView(Context context) {
		iu = new ImageUtil(ImageResource.system[4]);
		this.zhuangbei = iu.bitmapSpilt(0, 9,6);
		role = HeroProView.hero.role;
		// Example: on a 720-pixel-tall screen the strip is 216 pixels high and starts at y=504.
		cellSize = (MainActivity.height*3/10);
		bottomTop = MainActivity.height - cellSize;
		bottom = new RectF(0, bottomTop, MainActivity.width, bottomTop+cellSize);
		//显示玩家属性
		img = new RectF(10+0*cellSize, 0+bottomTop, (1)*cellSize,bottomTop+ cellSize);
		// Panels run left to right; proRect1 and proRect2 are each widened by width/20, so zbRect
		// and skillRect are shifted by width/10 in all and each is exactly cellSize-10 wide.
		proRect1 = new RectF(10+1*cellSize, 0+bottomTop, 2*cellSize+MainActivity.width/20,bottomTop+ cellSize);
		proRect2 = new RectF(10+2*cellSize+MainActivity.width/20, 0+bottomTop, 3*cellSize+MainActivity.width/10,bottomTop+ cellSize);
		zbRect = new RectF(10+3*cellSize+MainActivity.width/10, 0+bottomTop, 4*cellSize+MainActivity.width/10,cellSize+bottomTop);
		skillRect = new RectF(10+4*cellSize+MainActivity.width/10, 0+bottomTop, 5*cellSize+MainActivity.width/10,cellSize+bottomTop);
		zbl = new RectF[3][3];
		for (int i = 0; i < zbl.length; i++) {
			for (int j = 0; j < zbl[0].length; j++) {
				// Each cell is a third of zbRect in each direction, trimmed by one pixel on the
				// right and bottom so neighbouring cells leave a gap.
				zbl[i][j] = new RectF(zbRect.left+(j*zbRect.width()/3), zbRect.top+i*zbRect.height()/3,zbRect.left+(j+1)*zbRect.width()/3-1,zbRect.top+(i+1)*zbRect.height()/3-1);
			}
		}
		// Same array object as HeroProView.zblNum, so zeroing a cell here on removal is seen there
		// too.
		zblNum = HeroProView.zblNum;
		skill = new RectF[2][2];
		for (int i = 0; i < skill.length; i++) {
			for (int j = 0; j < skill[0].length; j++) {
				// Skill cells are quarters of skillRect, inset 3 pixels on every side.
				skill[i][j] = new RectF(skillRect.left+3+(j*skillRect.width()/2), skillRect.top+3+i*skillRect.height()/2,skillRect.left-3+(j+1)*skillRect.width()/2,skillRect.top-3+(i+1)*skillRect.height()/2);
			}
		}
		skillNum = HeroProView.skillNum;
		toast = new RectF(proRect2.left,0+bottomTop, zbRect.right, cellSize+bottomTop);
		// yes lies across the center of proRect2 and no across the center of zbRect, each a
		// quarter of that panel's height tall.
		yes = new RectF(proRect2.centerX()-proRect2.width()/2,proRect2.centerY()-proRect2.height()/8,proRect2.centerX()+proRect2.width()/2,proRect2.centerY()+proRect2.height()/8);
		no = new RectF(zbRect.centerX()-zbRect.width()/2,zbRect.centerY()-zbRect.height()/8,zbRect.centerX()+zbRect.width()/2,zbRect.centerY()+zbRect.height()/8);
		nn = new int[zbl.length][zbl[0].length];
		int k = 0;
		for (int i = 0; i < zbl.length; i++) {
			for (int j = 0; j < zbl[0].length; j++) {
				nn[i][j] = k;
				k++;
			}
		}
		k = 0;
		// skillId numbers the cells 1 to 4 in row order ([0][0]=1, [0][1]=2, [1][0]=3, [1][1]=4);
		// the Skill arrays are indexed with selectId*4+skillId-1.
		skillId = new int[2][2];
		for (int i = 0; i < skillId.length; i++) {
			for (int j = 0; j < skillId[0].length; j++) {
				k++;
				skillId[i][j] = k;
			}
		}
	}
	public void myDraw(Canvas canvas) {
		// A fresh Paint each frame; mainCanvas sets its color and text size before each use.
		Paint p = new Paint();
		timeFlush(canvas, p);

		
	}
	/**
	 * Drawn last in mainCanvas so it covers the second attribute column and the equipment grid,
	 * since toast spans from proRect2.left to zbRect.right.
	 */
	private void drawToast(Canvas canvas, Paint p){
		if (toastShow == true) {
			canvas.drawRect(toast, p);
			p.setColor(Color.GREEN);
			canvas.drawRect(yes,p);	
			canvas.drawRect(no,p);	
			p.setColor(Color.GRAY);
			canvas.drawText("\ufffd\u01f7\ufffd\ufffd\ufffd\ufffd\ufffd\u01f0\u05f0\ufffd\ufffd", toast.centerX()-yes.width(), toast.centerY()-toast.height()/4, p);
			canvas.drawText("\u0237\ufffd\ufffd", yes.centerX(), yes.centerY(), p);
			canvas.drawText("\u0221\ufffd\ufffd", no.centerX(), no.centerY(), p);	
		}
	}
	
	
	private synchronized void timeFlush(Canvas canvas, Paint p){
		// Runs at most once a second, whatever the frame rate. The regen add is not capped, so a
		// value can pass its maximum until the next tick's else branch sets it back. Synchronized
		// with onTouchEvent, whose skill use takes mana and restarts a cooldown on the UI thread.
		if (System.currentTimeMillis()-defTime>=1000) {
			defTime = System.currentTimeMillis();
			if (HeroProView.hero.blood<HeroProView.hero.health) {
				HeroProView.hero.blood+=HeroProView.hero.tizhi/10;
			}else {
				HeroProView.hero.blood = HeroProView.hero.health;
			}
			if (HeroProView.hero.moli<HeroProView.hero.magic) {
				HeroProView.hero.moli+=HeroProView.hero.zhili/10;
			}else {
				HeroProView.hero.moli = HeroProView.hero.magic;
			}
			for (int i = 0; i < Skill.CDN.length; i++) {
				Skill.CDN[i]-=1000;
			}
		}
		
		mainCanvas(canvas, p);
	}
	private void mainCanvas(Canvas canvas, Paint p){
		p.setTextSize(FontSize.fontSmall);
		p.setColor(Color.BLACK);
		canvas.drawRect(bottom, p);
		p.setColor(Color.WHITE);
		canvas.drawRect(img, p);
		canvas.drawRect(proRect1, p);
		canvas.drawRect(proRect2, p);
		canvas.drawRect(zbRect, p);
		canvas.drawRect(skillRect, p);
		// Offsets frame 0 by half of a quarter of roleWidth and roleHeight from the portrait
		// panel's center to center it there.
		HeroProView.hero.iu.draw(0,canvas,p,img.centerX()-HeroProView.hero.roleWidth/4f/2f,img.centerY()-HeroProView.hero.roleHeight/4f/2f);
		int n =1;
		p.setColor(Color.BLACK);
		p.setTextSize(FontSize.fontMiddle);
		// The four rows of proRect1 sit at fifths of its height; the six rows of proRect2 below
		// use sevenths.
		canvas.drawText("\ufffd\u023c\ufffd\ufffd\ufffd"+HeroProView.hero.level, proRect1.left, proRect1.top+n*proRect1.height()/5, p);
		n++;
		canvas.drawText("\ufffd\ufffd\u046a\ufffd\ufffd"+(int)HeroProView.hero.blood+"/"+(int)HeroProView.hero.health, proRect1.left, proRect1.top+n*proRect1.height()/5, p);
		n++;
		canvas.drawText("\u0127\ufffd\ufffd\ufffd\ufffd"+(int)HeroProView.hero.moli+"/"+(int)HeroProView.hero.magic, proRect1.left, proRect1.top+n*proRect1.height()/5, p);
		n++;
		// Shows current experience over the threshold stored in MainGameView.levelExp for the
		// current level.
		canvas.drawText("\ufffd\ufffd\ufffd\u98fa"+MainGameView.exp+"/"+MainGameView.levelExp[MainGameView.level], proRect1.left, proRect1.top+n*proRect1.height()/5, p);
		n++;
		int n2 =1;
		canvas.drawText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+(int)HeroProView.hero.gongji, proRect2.left, proRect2.top+n2*proRect2.height()/7, p);
		n2++;
		canvas.drawText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+(int)HeroProView.hero.defence, proRect2.left, proRect2.top+n2*proRect2.height()/7, p);
		n2++;
		canvas.drawText("\ufffd\ufffd\ufffd\u02a3\ufffd"+(int)HeroProView.hero.tizhi, proRect2.left, proRect2.top+n2*proRect2.height()/7, p);
		n2++;
		canvas.drawText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+(int)HeroProView.hero.liliang, proRect2.left, proRect2.top+n2*proRect2.height()/7, p);
		n2++;
		canvas.drawText("\ufffd\ufffd\ufffd\u0763\ufffd"+(int)HeroProView.hero.minjie, proRect2.left, proRect2.top+n2*proRect2.height()/7, p);
		n2++;
		canvas.drawText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+(int)HeroProView.hero.zhili, proRect2.left, proRect2.top+n2*proRect2.height()/7, p);
		n2++;
		p.setColor(Color.BLACK);
		for (int i = 0; i < zbl.length; i++) {
			for (int j = 0; j < zbl[0].length; j++) {
				canvas.drawRect(zbl[i][j], p);
			}
		}
		for (int i = 0; i < zbl.length; i++) {
			for (int j = 0; j < zbl[0].length; j++) {
				canvas.drawRect(zbl[i][j], p);
				// A positive number means the cell holds equipment; numbers are 1-based, so
				// equipment 3 draws sprite 2 of the sheet split in the constructor.
				if (zblNum[i][j]>0) {
					zhuangbei = iu.getSpiltBit(zblNum[i][j]-1);
					ImagePosition.centerRectDraw(canvas, p, zbl[i][j], zhuangbei);
				}
			}
		}
		int m = 0;
		for (int i = 0; i < skill.length; i++) {
			for (int j = 0; j < skill[0].length; j++) {
				p.setColor(Color.BLACK);
				canvas.drawRect(skill[i][j], p);
				if (skillNum[i][j]>0) {
					// m counts the cells 0 to 3 in row order, matching skillId-1, so the icon
					// comes from index selectId*4+m.
					ImagePosition.centerRectDraw(canvas, p, skill[i][j], ImageResource.skill[HeroSelectView.selectId*4+m]);
					p.setColor(0x88000000);
					if (Skill.CDN[HeroSelectView.selectId*4+skillId[i][j]-1]>0) {
						// The dark overlay grows from the bottom in proportion to remaining
						// cooldown: with CD 5000 and CDN 2000 the top sits at 60% of the cell
						// height, covering the lowest 40%.
						float top = skill[i][j].top+skill[i][j].height()-skill[i][j].height()*Skill.CDN[HeroSelectView.selectId*4+skillId[i][j]-1]/Skill.CD[HeroSelectView.selectId*4+skillId[i][j]-1];
						canvas.drawRect(skill[i][j].left, top, skill[i][j].right, skill[i][j].bottom, p);
					}
					
				}
				m++;
			}
		}
		drawToast(canvas, p);
	}
	int zblRow,zblCol;
	/**
	 * Handles the prompt first, then checks every skill cell, so a tap on a prompt button still
	 * goes through the skill check.
	 */
	public synchronized void onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (toastShow == true) {
			if (yes.contains(x, y)) {
				MainActivity.or.removeZhuangbei(zblidx);
				// Zeroing the shared cell stops mainCanvas from drawing that equipment on the next
				// frame.
				zblNum[zblRow][zblCol] = 0;
				HeroProView.reflush();
				toastShow = false;
			} else if(no.contains(x, y)){
				toastShow = false;
			}
		}
		for (int i = 0; i < skill.length; i++) {
			for (int j = 0; j < skill[0].length; j++) {
				if (skillNum[i][j]>0 && skill[i][j].contains(x, y)) {
					// A skill fires only when its countdown is at or below zero and mana covers
					// the cost, which is the cooldown divided by 100: a 5000 ms cooldown costs 50
					// mana.
					if (Skill.CDN[HeroSelectView.selectId*4+skillId[i][j]-1]<=0 && Skill.CD[HeroSelectView.selectId*4+skillId[i][j]-1]/100<=Hero.instance.moli) {
						Hero.instance.useSkill(skillId[i][j]);
						// Restarting the countdown at the full cooldown lets timeFlush lower it by
						// 1000 each second and mainCanvas draw the overlay from it.
						Skill.CDN[HeroSelectView.selectId*4+skillId[i][j]-1]=Skill.CD[HeroSelectView.selectId*4+skillId[i][j]-1];
						HeroProView.hero.moli-=(Skill.CD[HeroSelectView.selectId*4+skillId[i][j]-1])/100;
					}
				}
			}
		}
	}
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	/**
	 * Starts the render thread only once; a later call only sets isRun again.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		if (myThread==null) {
			myThread = new MyThread(holder);
			myThread.start();
		}
		myThread.isRun = true;
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stopping the loop and dropping the reference lets the next surfaceCreated start a new
		// thread.
		myThread.isRun = false;
		myThread = null;
	}
	
	class MyThread extends Thread{
		private SurfaceHolder holder;
		public boolean isRun;
		public MyThread(SurfaceHolder holder){
			this.holder = holder;
			isRun = true;
		}
		@Override
		public void run() {
			while (isRun) {
				Canvas canvas = null;
				try {
					// Locks the surface, paints it black, draws and sleeps 50 ms while holding the
					// holder's lock, so a frame comes about every 50 ms plus draw time; finally
					// posts the canvas whenever one was obtained.
					synchronized (holder) {
						canvas = holder.lockCanvas();
						canvas.drawColor(Color.BLACK);
						myDraw(canvas);
						Thread.sleep(50);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					if (canvas!=null) {
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
		
	}
}
