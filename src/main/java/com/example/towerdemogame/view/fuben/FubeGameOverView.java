/*
 * Shows the end-of-dungeon result and grants a random item on a win. The constructor sets itself
 * as MainActivity.mView and lays out a panel with two buttons under it. It then rolls a star level
 * from a random number plus the hero's renpin, picks one of eight kinds, and on a win stores that
 * item in the bag and persists it. onDraw shows the win or loss image, plus the item sprite on a
 * win. Touches on the left button open MainCityView and on the right open FubenSelectView.
 */
package com.example.towerdemogame.view.fuben;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.KindOfShop;
import com.example.towerdemogame.game.view.MainCityView;
import com.example.towerdemogame.util.FrameDraw;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.record.InitRecord;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.viewutil.MyDefineView;

public class FubeGameOverView extends MyDefineView{
	public int round;//通关多少轮
	public boolean result;
	float bw,bh;
	RectF bg,mianban,back,start;
	int zbNum,starLevel,kind;
	public FubeGameOverView(Context context,boolean result,int round) {
		super(context);
		this.result=result;
		MainActivity.mView=this;
		bw =MainActivity.width/8;
		bh=MainActivity.height/8;
		bg=new RectF(0,0,MainActivity.width,MainActivity.height);
		mianban=new RectF(MainActivity.width/5,MainActivity.height/5,
				MainActivity.width*4/5,MainActivity.height*4/5);
		back=new RectF(MainActivity.width/4-bw/2
				,mianban.bottom+2,
				MainActivity.width/4+bw/2,
				mianban.bottom+2+bh);
		start=new RectF(MainActivity.width*3/4-bw/2,
				mianban.bottom+2,
				MainActivity.width*3/4+bw/2,
				mianban.bottom+2+bh
				);
		// jilv is 1 to 100 plus renpin/3, using integer division, so a higher renpin raises the
		// chance of better stars.
		int jilv=(int) (Math.random()*100+1)+HeroProView.hero.renpin/3;
		// Each threshold drops by round squared. For round 2 they are 96, 86 and 76, so jilv 88
		// gives starLevel 3.
		if(jilv>=100-round*round){
			starLevel=4;
		}else if(jilv>=90-round*round){
			starLevel=3;
		}else if(jilv>=80-round*round){
			starLevel=2;
		}else{
			starLevel=1;
		}
		//随机掉落装备
		kind=(int) (0+Math.random()*8);
		// starLevel is 1 to 4 and kind is 0 to 7, so zbNum spans 9 to 43. For example, star 3 and
		// kind 5 give 32.
		zbNum=starLevel*9+kind;

		//保存数据（只在胜利时掉落，界面也只在胜利时显示）
		if(result)
		for(int i=0;i<20;i++){ // the 20 bag cells; slots 20 and 21 are the quick slots
			// The bag stores zbNum+1, so 0 marks an empty cell. The first cell that is empty or
			// already holds this id, whichever index comes first, takes the drop. If all 20 cells
			// hold other ids, nothing is stored.
			if(MainActivity.or.bag[i][0]==0){
				MainActivity.or.bag[i][0]=zbNum+1;
				MainActivity.or.bag[i][1]=1;
				// Each cell's id and count are saved under their own InitRecord keys, so the drop
				// survives a restart.
				MainActivity.or.writeMemory(InitRecord.bag[i], MainActivity.or.bag[i][0]);
				MainActivity.or.writeMemory(InitRecord.bagNum[i], 1);
				break;
			}else if(MainActivity.or.bag[i][0]==zbNum+1){
				MainActivity.or.bag[i][1]++;
				MainActivity.or.writeMemory(InitRecord.bagNum[i], MainActivity.or.bag[i][1]);
				break;
			}


		}

	}
	@Override
	protected void onDraw(Canvas canvas) {

		Paint p=new Paint();
		p.setTextAlign(Paint.Align.CENTER);
		p.setTextSize(FontSize.fontlarge);
		FrameDraw.drawFrame(MainActivity.width/5, MainActivity.height/5,
				MainActivity.width*3/5, MainActivity.height*3/5, canvas, 2);
		if(result){
			ImagePosition.centerRectDraw(canvas, p, bg, ImageResource.system[12]);
			canvas.drawText("",
					bg.centerX(), MainActivity.height*11/20, p);
			
			// The sprite is looked up by zbNum itself, not the stored zbNum+1. Its top-left corner
			// sits at the screen's centre x.
			canvas.drawBitmap(KindOfShop.iu.getSpiltBit(zbNum), bg.centerX(), MainActivity.height*3/5, p);
			
		}else{
			ImagePosition.centerRectDraw(canvas, p, bg, ImageResource.system[11]);
		}
		
		canvas.drawRect(back, p);
		canvas.drawRect(start, p);
		p.setColor(0xffffffff);
		// Labels are centred horizontally and their baseline sits on each button's bottom edge.
		canvas.drawText("\ufffd\ufffd\ufffd\ufffd", back.centerX(), back.bottom, p);
		canvas.drawText("\ufffd\ufffd\ufffd\ufffd", start.centerX(), start.bottom, p);
			
		super.onDraw(canvas);
	}
	@Override
	public void back() {
		MainCityView mv=new MainCityView(getContext());
		mv.setFocusable(true);
		MainActivity.changeView(mv);
		super.back();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x=event.getX();
		float y=event.getY();
		if(back.contains(x, y)){
			MainCityView mv=new MainCityView(getContext());
			changeView(mv);
		}else if(start.contains(x, y)){
			FubenSelectView mv=new FubenSelectView(getContext());
			changeView(mv);
		}
		invalidate();
		return super.onTouchEvent(event);
	}

}
