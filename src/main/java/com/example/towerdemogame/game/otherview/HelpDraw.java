/*
 * Draws the menu's "about" panel, centred on screen, with a close button, and handles touches for
 * it. It is not a View itself: the owning MenuView supplies the bitmaps and must forward onDraw
 * and onTouchEvent. A tap on the close button sets the menu's scene to 0.
 */
package com.example.towerdemogame.game.otherview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.MenuView;
import com.example.towerdemogame.util.ImagePosition;

public class HelpDraw 
{	
	MenuView mv=null;
	
	RectF backRect=null;
	
	public HelpDraw(MenuView menuView) 
	{	
		this.mv=menuView;
		
		// The close button is centred on the panel's top-right corner. With an 800x480 screen, a
		// 400x300 panel and a 40x40 quit image, the centre is (600, 90) and the rect is x
		// 580..620, y 70..110.
		backRect=new RectF(
				mv.guanyuBg.getWidth()/2+MainActivity.width/2-MenuView.quit.getWidth()/2,
				MainActivity.height/2-mv.guanyuBg.getHeight()/2-MenuView.quit.getHeight()/2,
				mv.guanyuBg.getWidth()/2+MainActivity.width/2+MenuView.quit.getWidth()/2,
				MainActivity.height/2-mv.guanyuBg.getHeight()/2+MenuView.quit.getHeight()/2
				);
	}
	public void onDraw(Canvas canvas)
	{
		Paint paint=new Paint();
		//画背景图片
		canvas.drawBitmap(mv.guanyuBg, MainActivity.width/2-mv.guanyuBg.getWidth()/2, 
				MainActivity.height/2-mv.guanyuBg.getHeight()/2,paint);
		ImagePosition.centerRectDraw(canvas, paint, backRect, MenuView.quit);
	}	
	//触屏事件
	public void onTouchEvent(MotionEvent event)
	{
    	float x=event.getX();
        float y=event.getY();
		if(backRect.contains(x, y))
		{
			// Only mv.scene changes here. The touch is not consumed or reported back to the
			// caller.
			mv.scene=0;
		}
	}
}
