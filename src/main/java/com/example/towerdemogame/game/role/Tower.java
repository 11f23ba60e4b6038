/*
 * A tower sprite whose base stats come from one of the roleSet tower arrays, chosen by kind 1 to
 * 6. Those stats are scaled by the owning hero's attributes times the hero's jiacheng. kindOfHero
 * picks the array and any kind-specific slow, critical or stun settings, copies the entries, then
 * lets flushHeroPro overwrite several of them and refill blood and moli. Once attackSpeed seconds
 * have passed, attoAttack aims at the first living, non-good sprite in DF.spriteArray within
 * gongjifanwei.
 */
package com.example.towerdemogame.game.role;

import android.graphics.Bitmap;

import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.bitMapRotate;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.rolesprite.BasicSprite;
import com.example.towerdemogame.util.rolesprite.TowerSprite;
import com.example.towerdemogame.util.rolesprite.roleSet;
import com.example.towerdemogame.util.rolesprite.rolesprite;

public class Tower extends TowerSprite{
	int kind;
Hero hero;
float jiacheng;
int rouduntower;
long attackStartTime;
public Tower(Bitmap bit,Hero hero,int kind) {
	super(bit);
	this.hero=hero;
	this.jiacheng=hero.jiacheng;
	this.kind=kind;
	kindOfHero(kind);
}

public void kindOfHero(int kind) {
	
	switch (kind) {
	case 1:
		pro=roleSet.tower0;
		break;
	
	case 2:
		pro=roleSet.tower1;
		// Setting rouduntower to 1 enables the extra tizhi term in flushHeroPro's health.
		rouduntower=1;
		break;
	case 3:
		pro=roleSet.tower2;
		break;
	case 4:
		pro=roleSet.tower3;
		jiansuTime=5000;
		jiansuShuzhi=50;
		jsskill=true;
		break;
	case 5:
		pro=roleSet.tower4;
		baolv=15.0f;
		beishu=5.0f;
		break;
	case 6:
		pro=roleSet.tower5;
		yunjilv=20.0f;
		yunjitime=2000.0f;
		yjskill=true;
		break;
	default:
		break;
	}
	health=pro[0];
	magic=pro[1];
	speed=pro[2];
	gongji=pro[3];
	defence=pro[4];
	tizhi=pro[5];
	minjie=pro[6];
	zhili=pro[7];
	attackSpeed=pro[9];
	liliang=pro[10];
	gongjifanwei=pro[11];
	flushHeroPro();
	blood=health;
	moli=magic;
}

@Override
public void flushHeroPro() {
	// For example, pro[0] 100 with hero tizhi 10, liliang 5, jiacheng 1 and rouduntower 1 gives
	// 100+200+10+100 = 410.
	health=pro[0]+hero.tizhi*20*jiacheng+hero.liliang*2*jiacheng+rouduntower*10*hero.tizhi*jiacheng;
	magic=pro[1]+hero.zhili*10*jiacheng;
	speed=pro[2]+hero.minjie/(hero.minjie+1000)*pro[2]*jiacheng;
	gongji=pro[3]+hero.liliang*jiacheng;
	defence=pro[4]+hero.tizhi/5*jiacheng;
	// A larger hero minjie shortens the attack interval in seconds.
	attackSpeed=pro[9]*(1-hero.minjie/(hero.minjie+1000/jiacheng))+0;
	gongjifanwei=pro[11]+hero.zhili/(300+hero.zhili)*pro[11];
	blood=health;
	moli=magic;
}


public void attoAttack()
{
	if(!islife){
		return ;
	}
	if(System.currentTimeMillis()-attackStartTime>=attackSpeed*1000)
	{
		for(int i=0;i<DF.spriteArray.size();i++)
    	{
			
    		rolesprite enemy=DF.spriteArray.get(i);
    		if(!enemy.isgood&&enemy.islife&&gongjifanwei>=distance(enemy))
        	{
        		
        		attack(enemy);
        		attackStartTime=System.currentTimeMillis();
        		return;
        	}
    	}
	}else
	{
		return;
	}
	
	
	return;
}
public float distance(BasicSprite enemy) {
	float dis=(float) Math.sqrt(
			(getX() - enemy.getX()) *(getX() - enemy.getX())
					+ (getY() - enemy.getY())*(getY() - enemy.getY()));
	return dis;
}
public void attack(rolesprite enemy)
{
	
	// Kinds 1–6 map to bullet images 0–5, so kind must be at least 1.
	Bitmap bmp=ImageResource.bullet[kind-1];
	int rotate=(int) (Math
			.atan((getY() - enemy.getY())
					/ (getX() - enemy.getX()))/3.14f*180);
	if (getX() < enemy.getX()) {
		if (getY() < enemy.getY()) {
			rotate = rotate;

		} else {
			rotate = rotate;
		}
	}
	if (getX() > enemy.getX()) {
		if (getY() > enemy.getY()) {
			rotate = 180 + rotate;
		} else {
			rotate = 180 + rotate;

		}
	}
	bitMapRotate.rotateBitmap(rotate, bmp);
	
}

}
