/*
 * Draws the menu's options panel with a music toggle, a sound toggle and a close button, and
 * handles touches for it. Like HelpDraw, it relies on the owning MenuView for bitmaps and for
 * forwarding draw and touch calls. Each toggle flips a local flag, which picks the on or off icon
 * and calls the matching start or stop method on MuAuPlayer.muaup. The close button sets mv.scene
 * to 0.
 */
package com.example.towerdemogame.game.otherview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.MenuView;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.sound.MuAuPlayer;

public class SetDraw 
{
	/**
	 * Both flags are copied from MuAuPlayer's static flags once, when this object is created, so
	 * later changes made elsewhere are not seen here.
	 */
	boolean bgMu=MuAuPlayer.isStartMusic,
			sou=MuAuPlayer.isStartSound;
	MenuView mv=null;
	
	RectF backRect=null;
	RectF musicRect;
	RectF SoundRect;

	public SetDraw(MenuView menuView) 
	{	
		this.mv=menuView;
		
		backRect=new RectF(
				mv.optionBG.getWidth()/2+MainActivity.width/2-MenuView.quit.getWidth()/2,
				MainActivity.height/2-mv.optionBG.getHeight()/2-MenuView.quit.getHeight()/2,
				mv.optionBG.getWidth()/2+MainActivity.width/2+MenuView.quit.getWidth()/2,
				MainActivity.height/2-mv.optionBG.getHeight()/2+MenuView.quit.getHeight()/2
				);
		
		// Both toggle rects use the startMusic bitmap's size. With a 60px-high image on a 480px
		// screen, the music rect is y 160..220 and the sound rect is y 260..320, mirrored around
		// the centre with a 40px gap.
		musicRect=new RectF(
				MainActivity.width/2-mv.startMusic.getWidth()/2,
				MainActivity.height/2-mv.startMusic.getHeight()*4/3,
				MainActivity.width/2+mv.startMusic.getWidth()/2,
				MainActivity.height/2-mv.startMusic.getHeight()*1/3
				);

		SoundRect=new RectF(
				MainActivity.width/2-mv.startMusic.getWidth()/2,
				MainActivity.height/2+mv.startMusic.getHeight()*1/3,
				MainActivity.width/2+mv.startMusic.getWidth()/2,
				MainActivity.height/2+mv.startMusic.getHeight()*4/3
				);

	}
	public void onDraw(Canvas canvas)
	{
		Paint paint=new Paint();
		//画背景图片
		canvas.drawBitmap(mv.optionBG, MainActivity.width/2-mv.optionBG.getWidth()/2, 
				MainActivity.height/2-mv.optionBG.getHeight()/2,paint);
		if(bgMu)
		{
			ImagePosition.centerRectDraw(canvas, paint, musicRect, mv.startMusic);
		}
		else
		{
			ImagePosition.centerRectDraw(canvas, paint, musicRect, mv.closeMusic);
		}
		if(sou)
		{
			ImagePosition.centerRectDraw(canvas, paint, SoundRect, mv.startSound);
		}
		else
		{	
			ImagePosition.centerRectDraw(canvas, paint, SoundRect, mv.closeSound);
		}
		
		ImagePosition.centerRectDraw(canvas, paint, backRect, MenuView.quit);
	}	
	//触屏事件
	public void onTouchEvent(MotionEvent event)
	{
    	float x=event.getX();
        float y=event.getY();
		// The close check is a separate if, so a tap is still tested against the toggles
		// afterwards.
		if(backRect.contains(x, y))
		{
			mv.scene=0;
		}
		if(musicRect.contains(x, y))
		{
			bgMu=!bgMu;
			if(bgMu)
			{	
				// Calls the player's own startMusic and stopMusic, not the static helpers at the
				// end of this class.
				MuAuPlayer.muaup.startMusic();
			}
			else
			{	
				MuAuPlayer.muaup.stopMusic();
			}
		}
		else if(SoundRect.contains(x, y))
		{
			sou=!sou;
			if(sou)
			{
				MuAuPlayer.muaup.startSound();
			}
			else
			{
				MuAuPlayer.muaup.stopSound();
			}
		}
	}
	/**
	 * These static helpers are not called inside this class. This startMusic calls mupStart(0)
	 * without a loadMusicData call first.
	 */
	public static void stopMusic()
    {	
    	MuAuPlayer.muaup.mupStop();
    	MuAuPlayer.muaup.disMusicData();
    }

    public static void startMusic()
    {
    	MuAuPlayer.muaup.mupStart(0);
    }
}
