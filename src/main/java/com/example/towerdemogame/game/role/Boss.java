/*
 * A boss foe that walks in from the right edge along the screen's vertical middle until it reaches
 * MainGameView.cityPosition, then strikes the hero on a timer. Each tick enemyMove runs bossMove,
 * which moves it and advances its animation frame, then attoAttack, which strikes once attackSpeed
 * seconds have passed and switches to the attack row that bossMove then plays once through. Stats
 * come from row 0 of the enemy table, and kind picks one of six modifiers. useSkill maps skill ids
 * to Skill routines.
 */
package com.example.towerdemogame.game.role;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.MainGameView;
import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.rolesprite.BasicSprite;
import com.example.towerdemogame.util.skill.Skill;
import com.example.towerdemogame.util.sound.MUAU;
import com.example.towerdemogame.util.sound.MuAuPlayer;

public class Boss extends Enemy {
	/**
	 * These three fields hide Enemy's fields of the same names, so Boss's own methods read and
	 * write these copies, not the ones Enemy's methods use.
	 */
	long attackStartTime;
	int zhen;
	boolean cmove;
	Hero sprite;

	public Boss(int kind) {
		super(kind);
		// Reloads stats from table row 0 whatever kind was passed, replacing what the Enemy
		// constructor loaded for kind; the lines below then override attack speed and
		// gongjifanwei.
		kindOfEnemy(0);	
		actionImg=4;
		actionNum=2;
		 nowAciton=0;
		 imgeKind=0;
		 cmove=true;
		 sprite=HeroProView.hero;

		 gongjifanwei=50;
		 attackSpeed=2;
		role=getToTran800xp("enemy/boss1.png");
		roleWidth = role.getWidth()/actionImg;
		roleHeight = role.getHeight()/actionNum;
		iu=new ImageUtil(actionImg, actionNum, role);
		ry=MainActivity.height/2-roleHeight/2f;
	rx=MainActivity.width;
	// Applied on top of the row-0 stats, so each case scales those: kind 3 triples speed, and kind
	// 4 adds 1% of health to bloodHF; kinds outside 1 to 6 keep the plain stats.
	switch (kind) {
	case 1:health=2*health;	 phyDefence=2*phyDefence;
				break;
				case 2:gongji=gongji/3;
				attackSpeed=0.2f;
				break;
				case 3:speed=3*speed;shanbilv=35;	
				break;
				case 4:bloodHF+=health/100;
				break;
				case 5:baolv=10;beishu=10;
				break;
				case 6:shanbilv=70;
				break;

			default:
				break;
			}
	
}
	@Override
	public void attack(BasicSprite sprite) {
		sprite.wasAttack(this, attackDamage(),0);
		MuAuPlayer.muaup.aupStart(MUAU.a0);
	}

	@Override
	public float distance(BasicSprite enemy) {
		float dis =(float) Math
				.sqrt((getX() - enemy.getX())
						* (getX() - enemy.getX())
						+ (getY() - enemy.getY())
						* (getY() - enemy.getY()));
		return dis;
	}

	@Override
	public void attoAttack() {
		if (islife&&attack&&cmove&&HeroProView.hero.islife) {
			// Cooldown in milliseconds: attackSpeed 2 allows one strike per 2000 ms, and kind 2's
			// 0.2 allows one per 200 ms.
			if (System.currentTimeMillis()-attackStartTime>=attackSpeed*1000) {
				nowAciton=attackAction;
				attackAcitonKeep=true;
				// Jumps to the first frame of the attack row (1 × 4 = 4); bossMove then steps
				// through 5, 6 and 7, and on reaching 8 it clears attackAcitonKeep and wraps back
				// to 4.
				bitIndex= nowAciton*actionImg+0;
				attack(HeroProView.hero);
				attackStartTime=System.currentTimeMillis();
			}
		
		
		}
	}
	@Override
	public void useSkill(int skillId) {
		switch (skillId) {
		case 0:
Skill.zbSkill11(this); 
	break;
		case 1:

 // Targeted skills get the sprite that distanceSprite picks from DF.spriteArray, area skills get
 // the whole array, and unknown ids do nothing.
 Skill.skill1(this,distanceSprite(DF.spriteArray));
	break;
	case 2:
		   Skill.skill2(this, distanceSprite(DF.spriteArray));
	break;
	case 3:
		   Skill.skill3(this,distanceSprite(DF.spriteArray));
	break;
	case 4:
		 Skill.skill4(this, DF.spriteArray);
	break;
	case 5:
		   Skill.skill5(this);
	break;
	case 6:
		 Skill.skill13(this,DF.spriteArray);
	break;
	case 7:
		Skill.huaban(this, DF.spriteArray);
	break;

	
	case 8:
		 Skill.yunshi(this,DF.spriteArray);
	break;
	case 9:
		Skill.skill16(this, distanceSprite(DF.spriteArray));
	break;
	case 10:
		Skill.skill20(this, DF.spriteArray);
	break;
	default:
		break;
		}
	}
	int dirmove=1;
	private void bossMove() {


		if (cmove) {
		// While still right of the city line, the boss steps left and stays out of attack mode;
		// once at or past it, attack stays true and rx no longer changes.
		if (rx>MainGameView.cityPosition) {
			rx-=nowSpeed;
			attack=false;
		} else {
			attack=true;
		}
		 
		zhen++;
		if (attack) {
			if (attackAcitonKeep) {
				bitIndex++;
				if (bitIndex>= nowAciton*actionImg+ actionImg) {
					attackAcitonKeep=false;
				}
			}
		} else {
			// Walking frames advance every third tick; while attacking with no attack run in
			// progress, the frame is held still.
			if (zhen%3==0) {
				bitIndex++;
			}
		}
		if (imgeKind==0) {
			if (bitIndex>= nowAciton*actionImg+ actionImg) {
				bitIndex= nowAciton*actionImg;
			}
		} else if(imgeKind==1){
			if (bitIndex>= kind*actionImg+ actionImg) {
				bitIndex= kind*actionImg;
			}
		}
	
		}
	}
	@Override
	public void drawRole(Canvas c, Paint paint) {
		
			iu.draw(bitIndex
                    , c, paint,
                    roleRect.centerX() - roleWidth / 2f,
                    roleRect.centerY() - roleHeight/2f);//绘制敌人图片
	
	}
	public void mSpeed(float xSpeed, float ySpeed) {
		rx += xSpeed;
		ry += ySpeed;
	}

	

	@Override
	public void enemyMove() {
		// Order matters: bossMove sets the attack flag that attoAttack checks in the same tick.
		if (islife){
	    bossMove();
		attoAttack();
		}}
}
