/*
 * Shows a full-screen help picture and, when the base view's back action runs, swaps in a fresh
 * MenuView. The constructor loads the help image and the background from assets and scales both to
 * MainActivity.width by MainActivity.height, so onDraw can draw the help image at the origin
 * unchanged.
 */
package com.example.towerdemogame.game.otherview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.MenuView;
import com.example.towerdemogame.util.ImageStaticUtil;
import com.example.towerdemogame.util.viewutil.MyDefineView;

public class GameHelp extends MyDefineView
{
	Bitmap help;
	public GameHelp(Context context) 
	{
		super(context);
		isback=true;
		help=getImageFromAssetsFile("gamescene/bangzhu.png");
		help=ImageStaticUtil.imgMatix(help, MainActivity.width, MainActivity.height);
		backGround=getImageFromAssetsFile("ui/xuanzhebg.png");
		backGround=ImageStaticUtil.imgMatix(backGround, MainActivity.width, MainActivity.height);
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		Paint paint=new Paint();
		canvas.drawBitmap(help, 0, 0, paint);
		// The base view draws after the help image, so anything it paints lands on top of the help
		// image.
		super.onDraw(canvas);
		
	}
	@Override
	public void back() 
	{
		// A new MenuView is built on every back rather than reused. setFocusable lets it take
		// focus so it can receive key events.
		MenuView mv=new MenuView(getContext());
    	mv.setFocusable(true);
    	MainActivity.changeView(mv);
    	super.back();
	}


}
