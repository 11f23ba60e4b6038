/*
 * Shows the end screen of an endless run and pays its reward. The constructor lays out a centered
 * panel with two buttons below it. It then adds 100 times round squared to HeroProView.coin and
 * saves the total at once. onDraw picks a background by whether any round was cleared. A touch
 * inside either button switches to the main city or starts a fresh towerInfiniteMainGame.
 */
package com.example.towerdemogame.view.towersinfinite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.MainCityView;
import com.example.towerdemogame.util.FrameDraw;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.viewutil.MyDefineView;

public class towerInfiniteOverView extends MyDefineView {
	int getCoin;
	float bw,bh;
	RectF bg,mianban,back,start;
	public int round;
	public boolean result;

	public towerInfiniteOverView(Context context, boolean win, int round) {
		super(context);
		this.round = round;
		result=win;
		MainActivity.mView=this;
		// Each button is a width/8 by height/8 box, 2 px below the panel, centered at one quarter
		// and three quarters of the width.
		bw=MainActivity.width/8;
		bh=MainActivity.height/8;
		bg=new RectF(0,0,MainActivity.width,MainActivity.height);
		mianban=new RectF(MainActivity.width/5,MainActivity.height/5,MainActivity.width*4/5,MainActivity.height*4/5);
		back=new RectF(MainActivity.width/4-bw/2,mianban.bottom+2,MainActivity.width/4+bw/2,mianban.bottom+2+bh);
		start=new RectF(MainActivity.width*3/4-bw/2,mianban.bottom+2,MainActivity.width*3/4+bw/2,mianban.bottom+2+bh);
		// The reward grows with the square of the round: round 5 gives 2500 and round 100 gives
		// 1,000,000. It is added and written on each construction of this view.
		getCoin=100*round*round;
		HeroProView.coin+=getCoin;
		MainActivity.or.writeMemory("coin", HeroProView.coin);
	
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint=new Paint();
		FrameDraw.drawFrame(MainActivity.width/5,MainActivity.height/5,MainActivity.width*3/5,MainActivity.height*3/5, canvas, 2);
		// Image 12 fills the screen after any cleared round, image 11 when round is 0.
		if(round>0)ImagePosition.centerRectDraw(canvas, paint, bg, ImageResource.system[12]);
		else ImagePosition.centerRectDraw(canvas, paint, bg, ImageResource.system[11]);
		// Buttons are filled with the new Paint's default black before the color turns white for
		// text.
		canvas.drawRect(back, paint);
		canvas.drawRect(start, paint);
		paint.setColor(Color.WHITE);
		
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(FontSize.fontlarge);
		// Each label uses its button's bottom edge as the baseline.
		canvas.drawText("\ufffd\ufffd\ufffd\ufffd", back.centerX(),back.bottom, paint);
		canvas.drawText("\ufffd\ufffd\ufffd\ufffd", start.centerX(), start.bottom,paint);
		// Round and reward text appear only when round is above 0.
		if(round>0){
			canvas.drawText("\ufffd\ufffd\u057d"+round+"\ufffd\ufffd", bg.centerX(), bg.centerY(), paint);
			canvas.drawText("\ufffd\ufffd\u00fd\ufffd\u04bd\ufffd\ufffd\ufffd\ufffd\ufffd"+getCoin, bg.centerX(), MainActivity.height*2/3, paint);
		}
		super.onDraw(canvas);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float ex=event.getX();
		float ey=event.getY();
		// Any touch action inside a button switches views, not just a down.
		if(back.contains(ex, ey)){
			MainCityView mv=new MainCityView(this.getContext());
			changeView(mv);
		}
		else if(start.contains(ex,ey)){
			towerInfiniteMainGame mv=new towerInfiniteMainGame(this.getContext());
			changeView(mv);
		}
		invalidate();
		return super.onTouchEvent(event);
	}
	@Override
	public void back() {
		// Hardware back also leads to the main city.
		MainCityView mv=new MainCityView(this.getContext());
		mv.setFocusable(true);
		MainActivity.changeView(mv);
		super.back();
	}

}
