/*
 * A projectile owned by a sprite, whose isgood flag decides its side: good bullets test the
 * non-good sprites in DF.spriteArray, and the others test only HeroProView.hero. The constructor
 * places it at the owner's right edge and vertical middle, and kindOfBullet picks its bitmap and
 * speed. Each tick bulletMove sends it, by kind, to one movement-and-hit routine, while draw
 * rebuilds bulletRect around (x, y) shifted by Map.px and Map.py. Hit tests use the rectangle from
 * the latest draw, so a bullet must be drawn before it can collide. A hit goes through
 * bulletAttack, which damages the stored target and ends the bullet.
 */
package com.example.towerdemogame.game.role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.Map;
import com.example.towerdemogame.util.SortByValueDemo;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.rolesprite.BasicSprite;
import com.example.towerdemogame.util.rolesprite.rolesprite;
import com.example.towerdemogame.util.sound.MUAU;
import com.example.towerdemogame.util.sound.MuAuPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 子弹
 * 
 */
public class Bullet1 {
	float x;// 子弹的X坐标
	float y;// 子弹的Y坐标
	/**
	 * Maps each candidate enemy to its distance from the bullet; SortByValueDemo.mapUtil turns
	 * this map into the target sprite.
	 */
	HashMap hMap ;
	/**
	 * Aim point and per-tick velocity, filled by setBDbulletXY and used by the straight-line kinds
	 * 5, 6 and 8.
	 */
	float ex;
	float ey;
	float exspeed;
	float eyspeed;
	double targetDeltaX;
	double targetDeltaY;
	double targetDistance;
    List<Enemy> mbenemy;
	float speed;
	int kind;
	rolesprite owner;
	boolean isgood;
	public boolean islife;// 子弹是否存活
    boolean ifEnemy;
	RectF bulletRect;// 绘制子弹图片的RECT
	Bitmap bmp;// 子弹图片
	float waveOffset = 0;
	float damage;// 子弹伤害
    float accelX;
    float accelY;
    /**
     * Target of the next bulletAttack; each routine sets it before calling that method.
     */
    rolesprite sprite;
    float baoZhanfanwei;//爆炸范围
    float altTargetX;
    float altTargetY;
    boolean isBaoji;//是否暴击
	public Bullet1(rolesprite owner, int kind,boolean isgood) {
		this.kind = kind;
		this.owner = owner;
        this.isgood=isgood;
		x = owner.getX() + owner.roleWidth;
		y = owner.getY()+owner.roleHeight/2f;
		islife = true;

		bulletRect = new RectF();
		// Default speed, kept by kinds outside 0 to 8 and used by kind 5 when it aims inside
		// kindOfBullet.
		speed = FontSize.setSize(2);
		kindOfBullet();
	}

	public void move(float xSpeed, float ySpeed) {
		x += xSpeed;
		y += ySpeed;

	}

    public void kindOfBullet () {
		// Preset bitmap for kinds that no case matches.
		bmp=ImageResource.bullet[1];
		switch (kind) {
		// Kinds 0 to 4: good bullets get their own bitmap and a faster speed (7, 7, 7, 8 and 5
		// passed to FontSize.setSize), while enemy bullets all share bullet[5] at speed 2.
		case 0:
			bmp = ImageResource.bullet[0];
			if (this.isgood) {
				speed = FontSize.setSize(7);
			} else {
				speed = FontSize.setSize(2);
				bmp =ImageResource.bullet[5];}
			
			break;
		case 1:
			bmp = ImageResource.bullet[1];
			if (this.isgood) {
				speed = FontSize.setSize(7);
			} else {
				speed = FontSize.setSize(2);
				bmp =ImageResource.bullet[5];}
			break;
			case 2:
				bmp = ImageResource.bullet[2];
				if (this.isgood) {
					speed = FontSize.setSize(7);
				} else{
					speed = FontSize.setSize(2);
					bmp =ImageResource.bullet[5];}
				break;
				case 3:
					bmp = ImageResource.bullet[4];
					if (this.isgood) {
						speed = FontSize.setSize(8);
					} 
				 else {
						speed = FontSize.setSize(2);
						bmp =ImageResource.bullet[5];}
					break;
		case 4:
		//爆炸类型
			baoZhanfanwei=80;
			bmp = ImageResource.bullet[4];
			if (this.isgood) {
				speed = FontSize.setSize(5);
			} else {
				speed = FontSize.setSize(2);
				bmp =ImageResource.bullet[5];}
			break;
		case 5:
			bmp =ImageResource.bullet[5];
			// An enemy kind-5 bullet locks onto the hero's position at creation, so later hero
			// movement does not bend its path; its velocity uses the speed set in the constructor,
			// which equals the value assigned next.
			if(!isgood)
				setBDbulletXY(HeroProView.hero.rx,HeroProView.hero.ry);
			speed = FontSize.setSize(2);
			break;
			
			
			
			
		// Kinds 6 and 8 move only by exspeed/eyspeed, which stay zero until setBDbulletXY is
		// called; kind 7 falls straight down.
		case 6:
			bmp =ImageResource.bullet[6];
			speed = FontSize.setSize(2);
			break;
			
		case 7:
			bmp =ImageResource.bullet[6];
			speed = FontSize.setSize(2);
			break;
		case 8:
			bmp =ImageResource.bullet[6];
			speed = FontSize.setSize(2);
			break;

		default:
			break;
		}
	
	}
    public void bulletAttack () {
    	// Damage is dealt only while the bullet is left of the right screen edge, and the amount
    	// is the owner's attackDamage, not the damage field.
    	if (getX()<MainActivity.width) {
    		sprite.wasAttack(owner, owner.attackDamage(), 0);}
		// The sound plays only when a good bullet's hit leaves its target dead.
		if (this.isgood) {
			if (!sprite.islife) {
			MuAuPlayer.muaup.aupStart(MUAU.a1);}
		} 
		// Every call ends the bullet, yet callers that keep looping after it (jGAttack, BZAttack)
		// can hit several sprites in one tick.
		islife = false;
		switch (kind) {
		
		case 2:
			islife = false;
			break;

		default:
			break;
		}
	
		if (!(getX() > -MainActivity.width / 5 && getY() > 0 && getX() < MainActivity.width && getY() < MainActivity.height)) {
			islife = false;
		}
    
    }
    
    /**
     * 追踪最近的敌人
     */
    public void autoAttack () {
    	// On the good side, candidates are live non-good sprites with rx below 1.5 screen widths
    	// (under 1200 on an 800-wide screen); with none, the bullet climbs straight up.
    	if (this.isgood) {
		ifEnemy=false;
		mbenemy=new ArrayList<Enemy>();
		hMap =  new HashMap();
		for (int i = 0; i < DF.spriteArray.size(); i++) {
			if (!DF.spriteArray.get(i).isgood) {
                Enemy enemy =(Enemy) DF.spriteArray.get(i);
                if (enemy.islife && enemy.rx<MainActivity.width*3/2) {
                    ifEnemy = true;
                    mbenemy.add(enemy);
                    hMap.put(enemy,distance(enemy));
                }
            }
		}
		if (ifEnemy==false) {
			bulletMoveY();
		} else {
			sprite=(Enemy) SortByValueDemo.mapUtil(hMap);
			autoBulletMove();
			if (RectF.intersects(sprite.roleRect, bulletRect)) {
				bulletAttack();
				 }
		}

    	} else {
    		// On the enemy side, the bullet chases the hero while the hero is alive and otherwise
    		// falls straight down.
    		sprite=HeroProView.hero;
    		if (sprite.islife) {
    			autoBulletMove();
    			 if (RectF.intersects(HeroProView.hero.roleRect, bulletRect)) {
 				
 				bulletAttack();
    		}}
    		else {
    			bulletMoveY();
    		}
    	}
    }
    public void autoBulletMove() {
    	// Steps exactly speed pixels along the line to the target's getX/getY: a delta of (30, 40)
    	// is 50 long, so speed 5 moves (3, 4). It is recomputed every tick, so the path bends as
    	// the target moves.
    	double targetDeltaX = sprite.getX()- x;
		double targetDeltaY = sprite.getY() - y;
		double targetDistance = Math.sqrt(targetDeltaX
				* targetDeltaX + targetDeltaY* targetDeltaY);
		move((float) (speed * targetDeltaX/targetDistance), (float)(speed * targetDeltaY/targetDistance));
    }
    /**
     * 沿Y方向移动，碰撞时攻击
     */
	public void jGAttack() {
		// There is no early return, so every live enemy overlapping the bullet this tick takes one
		// bulletAttack.
		bulletMoveY();
		if (this.isgood) {
		for (int i = 0; i < DF.spriteArray.size(); i++) {
			if (!DF.spriteArray.get(i).isgood) {
				Enemy enemy =(Enemy) DF.spriteArray.get(i); 
				if (enemy.islife&&RectF.intersects(enemy.roleRect, bulletRect)) {
					sprite =enemy;
					bulletAttack();
				}
			}}
		} else {
			if (RectF.intersects(HeroProView.hero.roleRect, bulletRect)) {
				sprite =HeroProView.hero;
				bulletAttack();
			}
		}
	}

    /**
     * 普通攻击
     */
	public void ptAttack() {
		// Moves sideways and hits only the first overlapping live enemy in list order.
		bulletMoveX();
		if (this.isgood) {
		for (int i = 0; i < DF.spriteArray.size(); i++) {
			if (!DF.spriteArray.get(i).isgood) {
				Enemy enemy =(Enemy) DF.spriteArray.get(i); 
				if (enemy.islife&&RectF.intersects(enemy.roleRect, bulletRect)) {
					sprite =enemy;
					bulletAttack();
					return;
				}
			}}
		} else {
			if (RectF.intersects(HeroProView.hero.roleRect, bulletRect)) {
				sprite =HeroProView.hero;
				bulletAttack();
			}
		}
	}
	/**
	 * Good bullets rise and the others fall; both cutoffs use screen width, so width 800 ends the
	 * bullet above -400 or below 1200.
	 */
	private void bulletMoveY() {
		
		if (this.isgood) {
            y-=speed;
        } else {
			y+=speed;
		}
		if (y<-MainActivity.width/2||y>MainActivity.width*3/2) {
			islife = false;
		}
	}
	/**
	 * Has no out-of-range check of its own, unlike bulletMoveY.
	 */
	private void bulletMoveX() {
	     if (this.isgood) {
	            x+=speed;
	        } else {
	            x-=speed;
	        }
	    }
	/**
	 * 爆炸类型攻击
	 */
	public void BZAttack() {
		// Aims like autoAttack, then cancels any opposing live bullets it overlaps. When it
		// touches a live enemy, it hits every live enemy within baoZhanfanwei (80) of the bullet,
		// then stops.
		if (this.isgood) {
			// Even with no target, the bullet still cancels opposing bullets and checks for a
			// touch below.
			ifEnemy=false;
			mbenemy=new ArrayList<Enemy>();
			hMap =  new HashMap();
			for (int i = 0; i < DF.spriteArray.size(); i++) {
				if (!DF.spriteArray.get(i).isgood) {
	                Enemy enemy =(Enemy) DF.spriteArray.get(i);
	                if (enemy.islife && enemy.rx<MainActivity.width*3/2) {
	                    ifEnemy = true;
	                    mbenemy.add(enemy);
	                    hMap.put(enemy,distance(enemy));
	                }
	            }
			}
			if (ifEnemy==false) {
				bulletMoveY();
			} else {
				sprite=(Enemy) SortByValueDemo.mapUtil(hMap);
				autoBulletMove();
		}
			// Clears the other side's live bullets that overlap this one before any hit test.
			for (int i = 0; i < DF.bulletArrayKind1.size(); i++) {
				if (DF.bulletArrayKind1.get(i).islife&&RectF.intersects(this.bulletRect, DF.bulletArrayKind1.get(i).bulletRect)) {
					if (this.isgood!=DF.bulletArrayKind1.get(i).isgood) {
						DF.bulletArrayKind1.get(i).islife=false;
					}
				}
			}
	        for (int j = 0; j < DF.spriteArray.size(); j++) {
	            rolesprite enemy = DF.spriteArray.get(j);
		        if (!enemy.isgood&&enemy.islife&&RectF.intersects(enemy.roleRect, bulletRect)) {
		        	for (int i = 0; i < DF.spriteArray.size(); i++) {
						rolesprite enemy1 = DF.spriteArray.get(i);	
	                    // The blast centers on the bullet, not on the touched enemy, so the
	                    // touched enemy is hit only if it also lies within the radius.
	                    if(!enemy1.isgood&&enemy1.islife&&distance(enemy1)<=baoZhanfanwei){
	    	            	sprite=enemy1;
		                    bulletAttack();
	                    }
		        	}return;	
		       }
	        }
          }
		else {
			// An enemy-side kind-4 bullet just falls and hits the hero, with no blast.
			bulletMoveY();
			if (RectF.intersects(HeroProView.hero.roleRect, bulletRect)) {
				sprite =HeroProView.hero;
				bulletAttack();
			}
		}
	}
	/**
	 * 横向移动，击中第一个敌人
	 */
	public void hDAttack() {
		bulletMoveX();
		if (this.isgood) {
		for (int i = 0; i < DF.spriteArray.size(); i++) {
			rolesprite enemy = DF.spriteArray.get(i);	
			if (!DF.spriteArray.get(i).isgood&&enemy.islife&&RectF.intersects(enemy.roleRect, bulletRect)) {
				sprite =enemy;
				bulletAttack();
				return;
			}
			}
		} else {
			if (RectF.intersects(HeroProView.hero.roleRect, bulletRect)) {
				sprite =HeroProView.hero;
				bulletAttack();
			}
		}
	}
	/**
	 * 返回子弹与目标的距离
	 */

	public float distance(BasicSprite enemy) {
		// Straight-line distance from the bullet's center to the sprite's getX/getY, used for
		// target ranking and the blast radius.
		float dis =(float) Math
				.sqrt((getX() - enemy.getX())
						* (getX() - enemy.getX())
						+ (getY() - enemy.getY())
						* (getY() - enemy.getY()));
		return dis;
	}
	public void enemyBulletKind1 () {
		// Kind 7 falls straight down and hits the hero on overlap, whichever side owns it.
		bulletMoveY();
		if (RectF.intersects(HeroProView.hero.roleRect, bulletRect)) {
			sprite =HeroProView.hero;
			bulletAttack();
		}
	}

	public float[] mbBullet () {
		float[] xy = new float[2] ;
		
		 // Velocity of length speed toward (ex, ey): from (100, 100) to (400, 500) the delta is
		 // (300, 400) with length 500, so speed 10 gives (6, 8).
		 double targetDeltaX = ex - x;
		 double targetDeltaY = ey- y;
		 double targetDistance = Math.sqrt(targetDeltaX* targetDeltaX + targetDeltaY* targetDeltaY);
		xy[0]= (float) (speed * targetDeltaX/targetDistance);
        xy[1] = (float)(speed * targetDeltaY/targetDistance);
		 return xy;
	}
	public void BulletKind2 (	) {
		
		// Kinds 5 and 8 keep a fixed straight-line velocity; good bullets hit the first
		// overlapping live enemy, and enemy bullets hit the hero.
		if (this.isgood) {

			move(exspeed, eyspeed);
			for (int i = 0; i < DF.spriteArray.size(); i++) {
				rolesprite enemy = DF.spriteArray.get(i);
				if (!DF.spriteArray.get(i).isgood&&enemy.islife&&RectF.intersects(enemy.roleRect, bulletRect)) {
					sprite =enemy;
					bulletAttack();
					return;
				}
			} 
		} else {
			sprite =HeroProView.hero;
			move(exspeed, eyspeed);
			if (RectF.intersects(HeroProView.hero.roleRect, bulletRect)) {
				bulletAttack();
			}
		}
	}
	public void setBDbulletXY (float ex,float ey) {
		this.ex=ex;
		this.ey=ey;
		exspeed = mbBullet()[0];
		eyspeed = mbBullet()[1];
	}

	public void enemyBulletKind3 () {
		

			// Only enemy bullets move here; a good kind-6 bullet stays where it is.
			if (!this.isgood) {
				sprite =HeroProView.hero;
			move(exspeed, eyspeed);
			if (RectF.intersects(HeroProView.hero.roleRect, bulletRect)) {
				bulletAttack();
			}
			}
		}
	
	
	public void bulletMove() {
		
		// Dead bullets are skipped; each kind maps to one routine, and unknown kinds do nothing.
		if (islife)
			switch (kind) {
			case 0:
				ptAttack();
				break;
			case 1:
				ptAttack();
				break;
				case 2:
					ptAttack();
					break;
				case 3:
					hDAttack();
					break;
				case 4:
					BZAttack();
					break;
			case 5:
			BulletKind2();
				break;
				case 6:
					enemyBulletKind3();
					break;
					case 7:
						enemyBulletKind1();
						break	;
						case 8:
							BulletKind2();
						break;
			
			default:
				break;
			}
	}
	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}


	public void draw(Canvas c, Paint paint) {
		if (islife) {
			// A bitmap-sized box centered on (x, y) in map-offset coordinates, which the next
			// bulletMove tests for hits.
			bulletRect = new RectF(x - bmp.getWidth()/2-Map.px, y - bmp.getHeight()/2-Map.py, x
					+ bmp.getWidth()/2-Map.px, y + bmp.getHeight()/2-Map.py);
			// 绘制子弹
			c.drawBitmap(bmp, x-bmp.getWidth()/2-Map.px, y-bmp.getHeight()/2-Map.py, paint);

		}
	}
}
