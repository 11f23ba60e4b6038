/*
 * Runs the hero selection screen. The constructor reads saved progress through MainActivity.or,
 * loads and scales the bitmaps, and lays out three hero rectangles, a title, a go button and the
 * xinshoulibao button. onDraw paints these with lock or use overlays. A touch on a hero sets the
 * shared selectId; for a locked hero or for xinshoulibao it opens an mft prompt, which
 * onTouchButtonEvent settles. heroLock, coin and selectId are static, so they carry over between
 * instances, and coinDraw can read coin without an instance.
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
import com.example.towerdemogame.game.otherview.GameShop;
import com.example.towerdemogame.util.FrameDraw;
import com.example.towerdemogame.util.ImageNumber;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageStaticUtil;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.viewutil.MyDefineView;
import com.payment.sdk.pay.PayMethod;

public class HeroSelectView extends MyDefineView{

	/**
	 * Holds one stored value per hero, read under keys such as "0hero". A value of 0 makes the
	 * hero draw as locked and makes a touch open the purchase prompt; go only proceeds when the
	 * value equals the index plus one.
	 */
	public static int[] heroLock;
	static int coin;
	/**
	 * Static index into heroRect and heroLock, kept across screens; onDraw and onTouchButtonEvent
	 * both read it.
	 */
	public static int selectId;
	public ImageUtil iu;
	RectF go,selectHero;
	Bitmap titleBit;
	RectF  xinshoulibao,title;
	Bitmap next,lock,use,xinshoulibaoBit;
	boolean tostShow;
	String[] heroName = {"","",""};
	/**
	 * Built once at field initialisation from heroName, so later changes to heroName do not reach
	 * these texts.
	 */
	String [] heroInstroduce = {heroName[0]+"\uff0c\u5b50\u5f39\u53d1\u5c04\ufffd?\ufffd\u5ea6\u6bd4\u8f83\ufffd?", heroName[1]+"\uff0c\u5b50\u5f39\u8ddf\u8e2a\u654c\ufffd?", 
			heroName[2]+"\uff0c\u7a7f\u900f\u654c\u4eba\uff0c\u9020\u6210\u6301\u7eed\u6027\u4f24\ufffd?"};
	String intruduceString = "";
	/**
	 * Layout units taken from the screen size; for example an 800 by 480 screen gives cx 20, cw
	 * 160, cy 24, rw 10 and rh 12. roleNum sets the length of every per-hero array below.
	 */
	int cx = MainActivity.width/40, cw = MainActivity.width/5, cy = MainActivity.height/20,
			roleNum = 3, rw = MainActivity.width/80, rh = MainActivity.height/40;
	RectF[] heroRect;
	Bitmap[] roleIcon;
	boolean unlock;
	int[] heroUnLockCoin; 
	RectF [] heroUnLock;
	public HeroSelectView(Context context) {
		super(context);
		isback = true;
		MainActivity.viewId = 1;
		MainActivity.mView = this;
		if(MainActivity.or.getNumber("round")>=30){
			unlock = true;
		}
		// Prints coin before it is reloaded on the next line, so it shows the value left by an
		// earlier instance, or 0 the first time.
		System.out.println("coin"+coin);
		coin = MainActivity.or.getNumber("coin");
	
		heroUnLockCoin = new int[roleNum];
		// With roleNum 3 the index runs only from 0 to 2, so each entry gets 50000.
		for(int i=0;i<heroUnLockCoin.length;i++){
			if(i==4)
			 heroUnLockCoin[i] = 100000;
			else
				heroUnLockCoin[i] = 50000;
		}
		heroUnLock = new RectF[roleNum];
		for(int i=0;i<heroUnLock.length;i++){
			heroUnLock[i] = new RectF();
		}
	
		heroLock = new int[roleNum];
		for(int i=0;i<heroLock.length;i++){
			// Builds the storage key from the index, for example "1hero" for i = 1.
			String key = i+"hero";
			heroLock[i] = MainActivity.or.getNumber(key);
		}
		
		titleBit = getToTran800xp("ui/titleBit.png");		
		// Centres the title horizontally on FontSize.getFG40Width(20) and pins it to the top edge
		// at its bitmap's size.
		title = new RectF((FontSize.getFG40Width(20) - titleBit.getWidth()/2), 0, 
				FontSize.getFG40Width(20) + titleBit.getWidth()/2, titleBit.getHeight());
		
		roleIcon = new Bitmap[roleNum];
		for(int i=0;i<roleIcon.length;i++)		{
			roleIcon[i] = getToTran800xp((i+ 1) + ".png");
		}
				
		heroRect = new RectF[roleNum];
		for(int i=0;i<roleNum;i++){
		
			// Each hero rectangle is offset by getFG40Width(2) plus i times getFG40Width(10) and
			// is as wide as its icon. Every rectangle spans the same rows, from getFG24Height(6)
			// to getFG24Height(19).
			heroRect[i] = new RectF(FontSize.getFG40Width(2) +
				i*FontSize.getFG40Width(10), FontSize.getFG24Height(6),
				FontSize.getFG40Width(2) +
				i*FontSize.getFG40Width(10) + roleIcon[i].getWidth(),
				FontSize.getFG24Height(19));
		}
		backGround = getImageFromAssetsFile("ui/backGround.png");
		
		next = getToTran800xp("ui/next.png");
		lock = getImageFromAssetsFile("ui/lock.png");
		xinshoulibaoBit = getToTran800xp("ui/xinshoulibao.png");
		use = getImageFromAssetsFile("ui/use.png");
		// The overlays are scaled to two thirds of the first hero rectangle, so this must come
		// after heroRect is built.
		use = ImageStaticUtil.imgMatix(use, heroRect[0].width()*2/3,heroRect[0].height()*2/3);
		
		lock = ImageStaticUtil.imgMatix(lock, heroRect[0].width()*2/3,heroRect[0].height()*2/3);
		
		backGround = ImageStaticUtil.imgMatix(backGround, MainActivity.width, MainActivity.height);
		// Centres the xinshoulibao button vertically on the screen at its bitmap's height.
		xinshoulibao  = new RectF(FontSize.getFG40Width(33), MainActivity.height/2-xinshoulibaoBit.getHeight()/2,
				FontSize.getFG40Width(38), MainActivity.height/2+xinshoulibaoBit.getHeight()/2);
		go         = new RectF(FontSize.getFG40Width(32), FontSize.getFG24Height(19)
				, FontSize.getFG40Width(38), FontSize.getFG24Height(22));
		// Stores MainGameView.exp under "exp" each time this screen opens.
		MainActivity.or.writeMemory("exp", MainGameView.exp);
	}
	private void toastShow(Canvas canvas, Paint paint) {
		// Draws the frame and text for one frame only, because the flag is cleared straight after
		// drawing.
		if(tostShow){
			//画提示框
			FrameDraw.drawFrame(MainActivity.width/2 - MainActivity.width/6, MainActivity.height/2-MainActivity.height/6,
					MainActivity.width/3, MainActivity.height/3, canvas, 1);
			canvas.drawText(intruduceString, MainActivity.width/2 - rw*3, MainActivity.height/2,paint);
			tostShow = false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint = new Paint();
		canvas.drawBitmap(backGround, 0,0, paint);
		
		for(int i=0;i<heroRect.length;i++)
		{
			paint.setColor(Color.BLACK);
			ImagePosition.centerRectDraw(canvas, paint, heroRect[i], roleIcon[i]);
		
		}
		int selectedLock = heroLock[selectId];
		paint.setColor(Color.BLACK);	
		
		ImagePosition.centerRectDraw(canvas, paint, go, next);
		
		ImagePosition.centerRectDraw(canvas, paint, title, titleBit);

		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.CENTER);		
		paint.setTextSize(MainActivity.height/30);
			// The xinshoulibao button shows only while MenuView.xslb is 0, the same condition that
			// gates its touch handling.
			if(MenuView.xslb==0)
			{
				canvas.drawBitmap(xinshoulibaoBit, xinshoulibao.left, xinshoulibao.top, paint);
			}
		// The lock overlay takes precedence; use marks the selected hero only when that hero is
		// unlocked.
		for(int i=0;i<heroRect.length;i++){
			if(heroLock[i]==0){
				ImagePosition.centerRectDraw(canvas, paint, heroRect[i], lock);
			}
			else if(i==selectId){
				ImagePosition.centerRectDraw(canvas, paint, heroRect[i], use);
			}
		}

		toastShow(canvas, paint);
		super.onDraw(canvas);
	}
	@Override
	public void mainDraw(Canvas canvas, Paint paint) {
		
	}
	
	/**
	 * Draws ImageResource.system[8] at the origin, with coin placed at that bitmap's width minus
	 * 20 and centred on its height plus 2. It needs the arrays that LoadingView fills.
	 */
	public  static void coinDraw(Canvas canvas, Paint paint){
		canvas.drawBitmap(ImageResource.system[8], 0, 0,paint);
		Bitmap bmp = ImageResource.number[1];
		ImageNumber.drawNumber(bmp, coin, canvas, 
				ImageResource.system[8].getWidth() -20, 
				ImageResource.system[8].getHeight()/2 - bmp.getHeight()/2+2);
	}
	@Override
	public void viewOnTouchEvent(MotionEvent event) {
		float x = event.getX(), y= event.getY();
		

	
		for(int i=0;i<heroRect.length;i++){
			// Selection changes even for a locked hero, so a later tap on go still checks the lock
			// value. Hero i is priced as shop item i + 4, so hero 0 uses shopPrice[4].
			if (heroRect[i].contains(event.getX(), event.getY()))
			{
				selectId = i;
				if(heroLock[i]==0){
					mft.setEventText(this, ""+heroName[i]+""+
							GameShop.shopPrice[i+4]+"元，是否购买", 0);
				}else{
					selectId = i;				
				}
				break;
			}
		}	
		if(go.contains(event.getX(), event.getY()))
		{
			// Proceeds only when the stored value matches the index plus one; hero 2, for example,
			// needs the value 3.
			if(heroLock[selectId]==selectId+1){
				HeroProView hpv = new HeroProView(getContext());
				changeView(hpv);
			}else{
				mft.setText("");
			}
		}else if(xinshoulibao.contains(x, y)){
			if(MenuView.xslb==0){
				String shopName = "";
				for(int i=0;i<4;i++){
					shopName += GameShop.shopName[i+1];
				}
				mft.setEventText
				(this, ""+GameShop.shopPrice[0]+""+
				shopName+"", 1);
				return;
			}
		}
	
		}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void back() {
		// Back always leads to MenuView.
		MenuView mv = new MenuView(getContext());
		mv.setFocusable(true);
		MainActivity.changeView(mv);
		
		super.back();
	}
	@Override
	public void onTouchButtonEvent() {
		
		// Event 0 buys hero item selectId + 4 and event 1 buys item 0. When MainActivity.pay is
		// set, each case returns right after the pay call, so super.onTouchButtonEvent runs only
		// on the direct-credit path through GameShop.payResultSuccess.
		switch(mft.eventId){
		case 0:
			if(MainActivity.pay){
				PayMethod.getInstance().pay((selectId+4));
				return;
			}else{
				GameShop.payResultSuccess(selectId+4);
			} 
			break;
		case 1:
			if(MainActivity.pay){
				PayMethod.getInstance().pay(0);
				return;
			}else{
				GameShop.payResultSuccess(0);
			}
		}
		
		super.onTouchButtonEvent();
	}
	
	

}
