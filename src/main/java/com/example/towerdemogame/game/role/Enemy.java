/*
 * A basic foe whose kind picks both a row of roleSet.enemy for its stats and a row of its sprite
 * sheet. It appears just beyond the right edge at a random height. Each tick moveaction runs
 * enemyMove, which walks it left by nowSpeed, advances its frame every third tick and calls
 * attoAttack once rx reaches MainGameView.cityPosition. attack then runs the enemy's own wasAttack
 * with the hero as source, its health as the amount and mode 2, and strikes the hero with
 * attackDamage.
 */
package com.example.towerdemogame.game.role;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.MainGameView;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.rolesprite.BasicSprite;
import com.example.towerdemogame.util.rolesprite.roleSet;
import com.example.towerdemogame.util.rolesprite.rolesprite;

public class Enemy extends rolesprite {
	public final int attackAction=1;
	public final int moveAction=0;
	public int positonId=1;
	float waveTime = 0;
	float moveDistance = MainActivity.height / 2;
	float nowDistance = 0;
	float speedLevel = 1;
	boolean cmove;
	public int actionImg = 3;// 每个动作的帧数（列数）
	public int actionNum = 6;// 动作行数
	int zhen;
    public int nowAciton = 0;// 敌人当前的动作，0为移动动作。1为攻击动作。
	int bulletKind;
    public int imgeKind = 1;// 敌人动作图片的循环方式
	// 0：在nowAciton所在行内循环，1：在kind所在行内循环
	public boolean attack;
	boolean attackAcitonKeep;
	long attackStartTime;

	int kind ;
	public Enemy(int kind) {
		super(null);
		isgood=false;
		this.kind=kind;
		kindOfEnemy(kind);
		imgx=4;
	imgy=4;
		
		// Frame size is the sheet split into actionImg columns and actionNum rows, so a 300×600
		// sheet gives 100×100 frames.
		role=getToTran800xp("enemy/xiaoguaidiaoyong.png");
		roleWidth = role.getWidth()/actionImg;
		roleHeight = role.getHeight()/actionNum;
		iu=new ImageUtil(actionImg, actionNum, role);
		r = roleWidth / 2f;
		roleRect = new RectF();
		islife = true;
        cmove=true;
		// Spawns between one and 1.5 screen widths across, and vertically between height/7 and
		// that plus 70% of height, which is 100 to 590 on a 700-high screen.
		rx=(float) ((MainActivity.width+(Math.random()*MainActivity.width/2)));
		ry=(float) (Math.random()*MainActivity.height*7/10+(MainActivity.height/7));
		kindOfEnemy(kind);
		// With row-by-kind animation, the enemy starts on the first frame of row kind.
		if (imgeKind==1) {
			bitIndex=actionImg*kind;
		}

		// Zeroes both defences after loading, so the table's defence value does not apply to an
		// Enemy built here.
		defence=0;phyDefence=0;
	}

	public void kindOfEnemy(int kind) {
		// Copies the table row into the base stats, then flushHeroPro derives the working values,
		// and blood and moli start full.
		pro = roleSet.enemy[kind];
		health=pro[0];
		magic=pro[1];
		speed=pro[2];
		gongji=pro[3];
		defence=pro[4];
		tizhi=pro[5];
		minjie=pro[6];
		zhili=pro[7];
		liliang=pro[8];
		attackSpeed=pro[9];
		flushHeroPro();
		 blood=health;
		 moli=magic;
		 bulletKind=0;
	}
	
	@Override
	public void flushHeroPro() {
		health = (pro[0])+tizhi*20+liliang*2;
		magic=(pro[1])+zhili*10;
		// Scales the table speed by screen width over 800 and adds a share that grows with minjie:
		// pro[2] of 2, width 1600 and minjie 1000 give 4 + 0.5 × 2 = 5.
		speed=(pro[2])*MainActivity.width/800f +(minjie/(1000f+minjie))*pro[2];
		gongji=pro[3]+liliang;
		defence=pro[4]+tizhi/5f;
    }

	public void move(float xSpeed, float ySpeed) {
		rx += xSpeed;
		ry += ySpeed;
	}

	@Override
	public void moveaction() {
		enemyMove();
	}

	@Override
	public void leveUp(BasicSprite s) {

	}
	public void enemyMove() {
		if (islife){
		
		rx-=nowSpeed;
		// From the city line on, attoAttack runs every tick while rx keeps decreasing.
		if (rx<=MainGameView.cityPosition) {
			attoAttack();
		}
		zhen++;
		if (zhen%3==0) {
			bitIndex++;
		}
		// Frames wrap within one row of actionImg frames: with actionImg 3 and kind 2, they go 6,
		// 7, 8 and back to 6.
		if (imgeKind==0) {
			if (bitIndex>= nowAciton*actionImg+ actionImg) {
				bitIndex=nowAciton*actionImg;
			}
		} else if(imgeKind==1){
			if (bitIndex>= kind*actionImg+ actionImg) {
				bitIndex= kind*actionImg;
			}
		}
	
	}}


	public void attack (BasicSprite sprite) {
		wasAttack(HeroProView.hero,health,2);

		HeroProView.hero.wasAttack(this, attackDamage(),0);
	}

	public void attoAttack () {
		if (islife&&cmove) {
		attack(HeroProView.hero);
		}
	}

	@Override
	public void drawRole(Canvas c, Paint paint) {
        iu.draw(bitIndex
                , c, paint,
                roleRect.centerX() -roleWidth / 2f,
                roleRect.centerY() - roleHeight/2f);//绘制敌人图片
	}
	@Override
	public float getX() {
		return rx;
	}

	@Override
	public float getY() {
		return ry;

	}

}
