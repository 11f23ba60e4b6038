/*
 * Spawns a volley of Bullet1 objects as soon as it is constructed, using the layout chosen by
 * kind, and adds each one to the shared DF.bulletArrayKind1 list. Only kinds 6, 7 and 8 produce
 * bullets; any other kind adds nothing.
 */
package com.example.towerdemogame.game.role;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.rolesprite.rolesprite;

/**
 * 炮弹的种类
 * 	1.多炮具在相同的位置
 *  2.多炮散列X同样的Y
 *  3.多炮散列
 */
public class bulletOfKinds {

	rolesprite sprite;
	int kind;
	boolean isgood;  //是不是友方，就是hero的还是enemy的
	public bulletOfKinds(rolesprite sprite,int kind,boolean isgood){
		this.sprite = sprite;
		this.kind = kind;
		this.isgood = isgood;
		bullet();
	}
	/**
	 * 根据不同的种类来创建多颗炮弹
	 */
	public void bullet(){
		// Every bullet gets the same sprite, kind and side flag, so only the count and the
		// placement differ between kinds.
		switch(kind){
	  	  case 6:
	  		  for(int i=0;i<5;i++){
	  			  Bullet1 bullet = new Bullet1(sprite,kind,isgood);
	  			  // With a width of 800 the five bullets get x values 0, 200, 400, 600 and 800,
	  			  // all at the hero's current ry.
	  			  bullet.setBDbulletXY(MainActivity.width/4*i,HeroProView.hero.ry);
	  			  DF.bulletArrayKind1.add(bullet);
	  		  }
	  		  break;
	  	  case 7:
	  		  for(int i=0;i<20;i++){
	  			  Bullet1 bullet = new Bullet1(sprite,kind,isgood);
	  			  // Random x is in [0, width) and random y is in the top half of the screen.
	  			  bullet.x =  (float)(Math.random()*MainActivity.width);
	  			  bullet.y =  (float)(Math.random()*MainActivity.height*2/4);
	  			  DF.bulletArrayKind1.add(bullet);
	  		  }
	  		  break;
	  	  case 8:
	  		  for(int i=0;i<15;i++){
	  			  Bullet1 bullet = new Bullet1(sprite,kind,isgood);
	  			  bullet.x =  (float)(Math.random()*MainActivity.width/2);
	  			  bullet.y =  (float)(Math.random()*MainActivity.height*2/4);
	  			  // The bullet is first given a random spot in the upper-left quarter, then passed
	  			  // the hero's rx and ry.
	  			  bullet.setBDbulletXY(HeroProView.hero.rx, HeroProView.hero.ry);
	  			  DF.bulletArrayKind1.add(bullet);
	  		  }
	  		  break;
		}
	}
}
