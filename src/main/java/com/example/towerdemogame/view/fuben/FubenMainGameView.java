/*
 * Dungeon version of MainGameView that fights a single boss. The constructor scales the stage
 * number by ten, storing it in the static round as well, sets lockHoT to 1 and creates the bottom
 * bar. addEnemy spawns the boss once and sets win and gameOver when the boss or hero dies. Taps go
 * to the toast, the bottom bar, the two quick-slot potions or hero movement. gameOver passes the
 * result to FubeGameOverView.
 */
package com.example.towerdemogame.view.fuben;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.role.Boss;
import com.example.towerdemogame.game.view.GameBottomView;
import com.example.towerdemogame.game.view.MainGameView;
import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.Map;

public class FubenMainGameView extends MainGameView {

	public FubenMainGameView(Context context, int round) {
		// For example, stage 3 becomes round 30.
		super(context, round*10);
		FubenMainGameView.round=round*10;
		lockHoT=1;
		gbv=new GameBottomView(context);
	}
	@Override
	public void addEnemy() {
		// Only a round that is a multiple of ten gets a boss.
		if(round%10!=0){
			return;
		}
		//只生成一个Boss (element 0 is the hero)
		if(DF.spriteArray.size()<2){
			// For example, round 30 gives 30 % 13 = 4.
			int imgId=(round%13);
			Boss ene=new Boss(imgId);
			roundEnemy(ene);
			//属性调整
			ene.health=ene.health*enemyNum/3*3;
			ene.blood=ene.health;
			ene.speed=ene.speed*6/5;
			// Defence and attack are both multiplied by six. Dodge rate then becomes half the
			// round, so round 30 gives 15.
			ene.defence=ene.defence*2*3;
			ene.gongji=ene.gongji*2*3;
			ene.shanbilv=round/2;
			synchronized (DF.spriteArray) { DF.spriteArray.add(ene); } // the frame walks the list under this lock
		}
		// Index 1 is the boss, because a boss is added only while the list holds fewer than two
		// sprites. The boss check comes first, so if both are dead the run counts as a win.
		if((DF.spriteArray.get(1)).islife==false){
			win=true;
			gameOver=true;
		}else if(hero.islife==false){
			win=false;
			gameOver=true;
		}
	}
	@Override
	public void onTouchHeroMove(MotionEvent event) {
		int x=(int) event.getX();
		int y=(int) event.getY();
		if(mft.toastShow){
			mft.onTouch(event);
		}else {
			if(y>MainActivity.height*7/10){
				gbv.onTouchEvent(event);
			}else if(bloodYS.contains(x, y)){
				// Slot 20 holds healing items, and its id minus 100 picks the amount. For example,
				// health 2000 with type 2 restores 500 + 500 = 1000.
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
					// Healing is capped at the hero's full health.
					if(hero.blood>hero.health){
						hero.blood=hero.health;
					}
					Message msg=Message.obtain();
					msg.obj="blood";
					messageHandler.sendMessage(msg);
				}
			}else if(magicYS.contains(x, y)){
				if(MainActivity.or.bag[21][1]>0&&MainActivity.or.bag[21][1]>0){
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
					if(hero.moli>hero.magic){
						hero.moli=hero.magic;
					}
					Message msg=Message.obtain();
					msg.obj="magic";
					messageHandler.sendMessage(msg);
				}
			}
			//测试移动
			//不能在按键内移动
			else if(lockHoT==1){
				// The screen tap becomes a map position by adding the current Map scroll offset.
				hero.setHx(event.getX()+Map.px);
				hero.setHy(event.getY()+Map.py);
				// Clearing stop makes mainGameDraw move the hero toward this target on each frame.
				hero.stop=false;
			}
		}	
	}
	@Override
	public void mainGameDraw(Canvas c, Paint p) {
		if(!hero.stop)hero.hMove(hero.getHx(), hero.getHy());
		super.mainGameDraw(c, p);
		gbv.myDraw(c);
	}
	@Override
	public void gameOver() {
		// round/10 turns round 30 back into stage 3 for the drop roll.
		FubeGameOverView gov=new FubeGameOverView(getContext(), win, round/10);
		MainActivity.changeView(gov);
	}
}
