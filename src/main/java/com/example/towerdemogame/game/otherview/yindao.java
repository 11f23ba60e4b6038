/*
 * A three-page guide that shows backgrounds gamescene/xunxu1 to xunxu3, with a forward arrow and a
 * back arrow along the bottom. zhen tracks the page. Forward advances it and, from the last page,
 * opens MainGameMenuView with argument 1. Back lowers it but never below 0. The base view's back
 * action returns to a new MenuView.
 */
package com.example.towerdemogame.game.otherview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.MainGameMenuView;
import com.example.towerdemogame.game.view.MenuView;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageStaticUtil;
import com.example.towerdemogame.util.bitMapRotate;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.viewutil.MyDefineView;

public class yindao extends MyDefineView
{
	
	Bitmap backImg;
	Bitmap goImg;
	
	RectF backRect;
	RectF goRect;
	
	/**
	 * Zero-based page index; the asset number is zhen+1.
	 */
	int zhen=0;
	
	public yindao(Context context) 
	{	
		super(context);
		backImg=getToTran800xp("ui/guanqialar.png");
		goImg=bitMapRotate.rotateBitmap(180, backImg);
		// The forward arrow is rotated from the unscaled back image before either is resized, so
		// both end up FontSize.setSize(15) by setSize(10).
		goImg=ImageStaticUtil.imgMatix(goImg, FontSize.setSize(15), FontSize.setSize(10));
		backImg=ImageStaticUtil.imgMatix(backImg, FontSize.setSize(15), FontSize.setSize(10));
		
		backRect=new RectF(
				MainActivity.width/4-goImg.getWidth()/2,
				MainActivity.height-goImg.getHeight()-FontSize.setSize(2),
				MainActivity.width/4+goImg.getWidth()/2,
				MainActivity.height-FontSize.setSize(2));
		
		// This rect runs from one full image width left of the 3/4 mark to half a width right of
		// it, so it is 1.5 images wide while backRect is one. With a 60px image on an 800px
		// screen, it spans x 540..630.
		goRect=new RectF(
				MainActivity.width*3/4-goImg.getWidth(),
				MainActivity.height-goImg.getHeight()-FontSize.setSize(2),
				MainActivity.width*3/4+goImg.getWidth()/2,
				MainActivity.height-FontSize.setSize(2));
		
		backGround=getImageFromAssetsFile("gamescene/xunxu1.png");
		backGround=ImageStaticUtil.imgMatix(backGround, MainActivity.width, MainActivity.height);
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		Paint paint=new Paint();
		canvas.drawBitmap(backGround, 0, 0, paint);
		ImagePosition.centerRectDraw(canvas, paint, goRect, goImg);
		ImagePosition.centerRectDraw(canvas, paint, backRect, backImg);
		super.onDraw(canvas);
	}

	
	
	@Override
	public void viewOnTouchEvent(MotionEvent event) 
	{
		float x=event.getX();
        float y=event.getY();
        if(goRect.contains(x, y))
        {
        	// Page trace: from 0, a tap loads xunxu2; from 1, a tap loads xunxu3. From 2, a tap
        	// switches to the game menu and zhen becomes 3, and the guard below then skips loading
        	// a fourth page.
        	if(zhen>=2)
        	{
        		MainGameMenuView mgv=new MainGameMenuView(getContext(),1);
        		changeView(mgv);
        	}
        	zhen++;
    		if(zhen<3&&zhen>=0)
    		{
    			backGround=getImageFromAssetsFile("gamescene/xunxu"+(zhen+1)+".png");
    			backGround=ImageStaticUtil.imgMatix(backGround, MainActivity.width, MainActivity.height);
    		}
        }
        else if(backRect.contains(x, y))
        {
        	// Already at 0, zhen stays 0 and xunxu1 is loaded again.
        	if(zhen>0)
        	{
        		zhen--;
        	}
        	
        	if(zhen<3&&zhen>=0)
    		{
    			backGround=getImageFromAssetsFile("gamescene/xunxu"+(zhen+1)+".png");
    			backGround=ImageStaticUtil.imgMatix(backGround, MainActivity.width, MainActivity.height);
    		}
        }
	}



	

	@Override
	public void back() 
	{
		// Returns to a fresh MenuView and requests focus for it before the base back handling
		// runs.
		MenuView mv=new MenuView(getContext());
    	mv.setFocusable(true);
    	MainActivity.changeView(mv);
    	super.back();
	}
	
}
