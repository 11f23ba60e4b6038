/*
 * Runs an endless boss mode on top of FubenMainGameView. Bosses come one at a time and are
 * stronger than the stock ones. Killing the newest boss moves the round on, until the round
 * reaches 100 and the run is won. addEnemy both spawns the next boss and decides win or loss.
 * Touches are split between mft's toast, the bottom panel, two potion slots and hero movement.
 * gameOver and the back key both pass win and round to towerInfiniteOverView.
 */
package com.example.towerdemogame.view.towersinfinite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.role.Boss;
import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.view.fuben.FubenMainGameView;

public class towerInfiniteMainGame extends FubenMainGameView {

	public towerInfiniteMainGame(Context context) {
		// round is read before super() returns (addEnemy already runs), so the run starts at round 0.
		super(context, 0);
		MainActivity.mView=this;
		hardLevel = 3;
		round=0;
		this.wuxianTower=true;
	}

	@Override
	public void addEnemy() {
		// Boss images cycle every 13 rounds: round 14 gives image 1.
		int imgId = (round) % 13;
		Boss ene;
		// Only the first boss is added here (the hero is element 0); later ones follow a kill below.
		if (DF.spriteArray.size() < 2) {
		ene = new Boss(imgId);
		this.roundEnemy(ene);
		// Health is scaled by enemyNum, speed by 6/5, and defence and gongji by 6. shanbilv is
		// round/2 by integer division, so round 5 gives 2.
		ene.health = ene.health * (float) this.enemyNum / 3 * 3;
		ene.blood = ene.health;
		ene.speed = ene.speed * 6 / 5;
		ene.defence *= 3 * 2;
		ene.gongji *= 3 * 2;
		ene.shanbilv = round / 2;
		synchronized (DF.spriteArray) { DF.spriteArray.add(ene); } // the frame walks the list under this lock
		}
		// The newest boss is always the last list element, and its death advances the round.
		// Rounds 0 to 99 make 100 bosses, so killing the round-99 boss makes round 100 and wins.
		if (!DF.spriteArray.get(DF.spriteArray.size() - 1).islife) {
			round++;
			if(round>=100){
				win=true;
				gameOver=true;
				
			}
			else{
				imgId = (round) % 13;
				// Same build as the first spawn, with imgId and shanbilv taken from the new round.
				ene = new Boss(imgId);
				this.roundEnemy(ene);
				ene.health = ene.health * (float) this.enemyNum / 3 * 3;
				ene.blood = ene.health;
				ene.speed = ene.speed * 6 / 5;
				ene.defence *= 3 * 2;
				ene.gongji *= 3 * 2;
				ene.shanbilv = round / 2;
				synchronized (DF.spriteArray) { DF.spriteArray.add(ene); } // the frame walks the list under this lock
			}
		} else {
			// A loss is checked only while the newest boss is still alive.
			if (!hero.islife) {
				win = false;
				gameOver = true;
				}
			}
		}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int ex = (int) event.getX();
		int ey = (int) event.getY();
		// While mft shows its toast it takes every touch and nothing below reacts, though super
		// still gets the event.
		if (mft.toastShow) {
			mft.onTouch(event);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			// Downs in the bottom 30% of the screen go to gbv: with height 1000, any ey above 700.
			if (ey > MainActivity.height * 7 / 10) {
				gbv.onTouchEvent(event);
			} else {
				if (bloodYS.contains(ex, ey)) {
					// bag[20] holds the item id in [0] and the count in [1]. A use costs one even
					// if the id matches no case. For example, id 102 with health 2000 adds
					// 500+500=1000, then blood is clamped to health.
					if(MainActivity.or.bag[20][1]>0){
						MainActivity.or.bag[20][1]--;
						switch(MainActivity.or.bag[20][0]-100){
						case 1:
							hero.blood+=hero.health/10+300;
							break;
						case 2:
							hero.blood+=hero.health/4+500;
							break;
						case 3:
							hero.blood+=hero.health/2+1000;
							break;
						case 7:
							hero.blood+=hero.health;
							break;
						}
						if(hero.blood>hero.health)hero.blood=hero.health;
						// The handler is told "blood" after every use, whether or not blood
						// changed.
						Message msg = Message.obtain();
						msg.obj = "blood";
						messageHandler.sendMessage(msg);

					}
				
				} else if (magicYS.contains(ex, ey)) {
					// Same scheme for bag[21], where ids 104, 105, 106 and 108 restore moli,
					// capped at magic.
					if(MainActivity.or.bag[21][1]>0){
						
						if(MainActivity.or.bag[21][1]>0){
							MainActivity.or.bag[21][1]--;
							switch(MainActivity.or.bag[21][0]-100){
							case 4:
								hero.moli+=hero.magic/10+300;
								break;
							case 5:
								hero.moli+=hero.magic/4+500;
								break;
							case 6:
								hero.moli+=hero.magic/2+1000;
								break;
							case 8:
								hero.moli+=hero.magic;
								break;
							}
							if(hero.moli>hero.magic)hero.moli=hero.magic;
							Message msg = Message.obtain();
							msg.obj = "magic";

							messageHandler.sendMessage(msg);

					}
					}
				} else {
					if (lockHoT == 1) {
						// Adding the map offset turns the screen point into a map target.
						hero.setHx(event.getX() + map.px);
						hero.setHy(event.getY() + map.py);
						hero.stop = false;

					}

				}
			}
		}
		// super gets every event, including ones handled above.
		return super.onTouchEvent(event);
	}

	@Override
	public void gameOver() {
		towerInfiniteOverView gov = new towerInfiniteOverView(
				this.getContext(), win, round);
		MainActivity.changeView(gov);
	}

	/**
	 * Draws the round number inside fixed text, centered at one eighth of the screen height.
	 */
	public void drawRound(Canvas canvas, Paint paint) {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(FontSize.fontlarge);
		canvas.drawText("\ufffd\ufffd" + round + "\ufffd\ufffd", MainActivity.width / 2, MainActivity.height / 8, paint);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the run at once and shows the result with the current win and round; super
		// still receives the key.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			gameOver=true;
			towerInfiniteOverView mv=new towerInfiniteOverView(this.getContext(),this.win, round);
			mv.setFocusable(true);
			MainActivity.changeView(mv);
		}
		return super.onKeyDown(keyCode, event);
	}
}
