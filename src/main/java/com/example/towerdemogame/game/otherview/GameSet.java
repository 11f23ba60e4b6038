/*
 * A settings screen with two tappable boxes, one for background music and one for sound effects,
 * each drawn with an icon that reflects its boolean flag. A touch inside a box flips its flag and
 * drives the shared MuAuPlayer.muaup player: music is stopped and released, or reloaded and
 * restarted, and sound is stopped or re-enabled. After every touch the view invalidates, so onDraw
 * repaints the icons from the new flags.
 */
package com.example.towerdemogame.game.otherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.MenuView;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageStaticUtil;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.sound.MuAuPlayer;
import com.example.towerdemogame.util.viewutil.MyDefineView;

public class GameSet extends MyDefineView
{
	/**
	 * Both flags start true in the constructor and are not read from MuAuPlayer, so the icons
	 * assume music and sound are on when the screen opens.
	 */
	boolean bgMu;
	boolean sou;
	RectF bgMusic;
	RectF sound;
	public GameSet(Context context) 
	{
		super(context);
		isback=true;
		bgMu=true;
		sou=true;
		// With integer maths on an 800x480 screen, this box is x 480..560 and y 136..184 (160-24
		// to 160+48-24). The sound box below uses the same x range and y 296..344, so the two
		// never overlap.
		bgMusic=new RectF(MainActivity.width*3/5,
				MainActivity.height/3-MainActivity.height/20,
				MainActivity.width*3/5+MainActivity.width/10,
				MainActivity.height/3+MainActivity.height/10-MainActivity.height/20);
		
		sound=new RectF(MainActivity.width*3/5,
				MainActivity.height*2/3-MainActivity.height/20,
				MainActivity.width*3/5+MainActivity.width/10,
				MainActivity.height*2/3+MainActivity.height/10-MainActivity.height/20);
		backGround=getImageFromAssetsFile("ui/xuanzhebg.png");
		backGround=ImageStaticUtil.imgMatix(backGround, MainActivity.width, MainActivity.height);
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		Paint paint=new Paint();
		canvas.drawBitmap(backGround, 0, 0, paint);
		// A default Paint fills with black, so each box is painted as a solid black block behind
		// its icon.
		canvas.drawRect(bgMusic, paint);
		canvas.drawRect(sound, paint);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		if(bgMu)
		{
			ImagePosition.centerRectDraw(canvas, paint, bgMusic, ImageResource.system[3]);
		}
		else
		{
			ImagePosition.centerRectDraw(canvas, paint, bgMusic, ImageResource.system[4]);
		}
		if(sou)
		{
			ImagePosition.centerRectDraw(canvas, paint, sound, ImageResource.system[5]);
		}
		else
		{
			ImagePosition.centerRectDraw(canvas, paint, sound, ImageResource.system[6]);
		}
		
		super.onDraw(canvas);
		
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
  		return super.onKeyDown(keyCode, event);
	}
	//主！游戏音乐停止
  	public static void stopMusic()
    {	
    	MuAuPlayer.muaup.mupStop();
    	MuAuPlayer.muaup.disMusicData();
    }

    public static void startMusic()
    {
    	MuAuPlayer.muaup.loadMusicData(0);
    	MuAuPlayer.muaup.mupStart(0);
    }
    
    
	@Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        float x=event.getX();
        float y=event.getY();
        
        // The music box is tested first. The sound box is reached only through else-if, so one
        // touch toggles at most one setting.
        if(bgMusic.contains(x, y))
        {
        	bgMu=!bgMu;
        	if(bgMu)
        	{	
        		startMusic();
        	}
        	else
        	{	
        		stopMusic();
        	}
        }
        else if(sound.contains(x, y))
        {
        	sou=!sou;
        	if(sou)
        	{
        		// Turning sound back on only sets the static isStartSound flag. Turning it off
        		// calls aupStopAll, and this method leaves the flag as it was.
        		MuAuPlayer.isStartSound=true;
        	}
        	else
        	{
        		MuAuPlayer.muaup.aupStopAll();
        	}
        }
        // Runs for every touch, inside a box or not, so the icons always match the current flags.
        invalidate();
     
        return super.onTouchEvent(event);
    }
	

	@Override
	public void back() {
		MenuView mv=new MenuView(getContext());
    	MainActivity.changeView(mv);
		super.back();
	}
}
