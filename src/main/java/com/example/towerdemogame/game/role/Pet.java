/*
 * A companion sprite, cut from a 4x4 sprite sheet, follows the hero, shoots at nearby enemies and
 * every so often casts a random one of its unlocked skills. On construction, initStarLevel rolls a
 * star tier, a petJicheng percentage and the unlocked skills. setPro then picks per-kind
 * multipliers, and flushHeroPro derives most stats as a percentage of Hero.instance's stats.
 * During play, petMove or heroMove call move, which delegates to hMove; hMove either steps toward
 * a target or, once within dista of the hero, stands still and calls attoAttack.
 * writePetProToMemory stores the rolled values under keys prefixed by HeroSelectView.selectId, and
 * petAreaDraw and perAreaShow draw the pet wandering or in an info panel.
 */
package com.example.towerdemogame.game.role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.HeroSelectView;
import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.FrameDraw;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.bitMapRotate;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.rolesprite.BasicSprite;
import com.example.towerdemogame.util.rolesprite.rolesprite;
import com.example.towerdemogame.util.skill.Skill;

public class Pet extends rolesprite{
	private float kindtz;
	private float kindll;
	private float kindmj;
	private float kindzl;
	public int kind;
	public int petStartLevel;
	private int positonId=1;
	float x,y;
	int step;
	double keepTime;
	 long attackStartTime;
	public boolean stop;
	int dista=50;
	int dis;
	int count;
    /**
     * Frames are a quarter of the bitmap in each direction, and row kind of the sheet holds this
     * pet's four frames, so bitIndex starts at imgx*kind. The speed set here is later replaced by
     * flushHeroPro, but nowSpeed keeps HeroProView.hero's speed minus one until move restores it.
     * initStarLevel runs last because it reads kind.
     */
    public Pet(Bitmap role,int kind) {
    	super(role);
    	this.role=role;
        imgx=4;
        imgy=4;
        iu=new ImageUtil(imgx, imgy, role);
        r=this.role.getWidth()/4/2;
        roleRect=new RectF();
        roleWidth=this.role.getWidth()/4;
        roleHeight=this.role.getHeight()/4;
        stop=true;
        islife=true;
        this.kind=kind;
        bitIndex=imgx*kind+0;
        speed=HeroProView.hero.speed-1;
        nowSpeed=speed;
        // The wander target used by petAreaMove starts at the current position.
        x=rx;
        y=ry;
        step=0;
        keepTime=0;
        // dis is a twentieth of the screen height and serves as both the text offset and the
        // value-column spacing in perAreaShow.
        dis=MainActivity.height/20;
        initStarLevel();
    }
    /**
     * Skills are unlocked in order by initStarLevel, so counting the levels that are at least 1
     * gives the highest usable id. The roll then picks an id from 1 to that count; with skillNum
     * 2, Math.random()*2+1 falls in [1,3) and casts to 1 or 2. With skillNum 0 the id is always 1.
     */
    public void atuoUseSkill()
    {
    	int skillNum=0;
    	if(skilllevel1>=1)
    	{
    		skillNum++;
    	}
    	if(skilllevel2>=1)
    	{
    		skillNum++;
    	}
    	if(skilllevel3>=1)
    	{
    		skillNum++;
    	}
    	if(skilllevel4>=1)
    	{
    		skillNum++;
    	}
    	
    	int skillid=(int) (Math.random()*skillNum+1);
    	// The cooldown in seconds shrinks with star tier and petJicheng, using integer arithmetic.
    	// For example, tier 3 with petJicheng 85 gives 3*5*85/100 = 12, so the cooldown is 18
    	// seconds.
    	petCdTime=30-petStartLevel*5*petJicheng/100;
    	// petCdTimeStart starts at 0, so the first call after creation casts at once.
    	if(System.currentTimeMillis()-petCdTimeStart>=petCdTime*1000)
    	{
    		useSkill(skillid);
    		petCdTimeStart=System.currentTimeMillis();
    	}
    }
    public int petCdTime=30;
    long petCdTimeStart;
    @Override
    public void useSkill(int skillId)
    {
    	switch (kind) {
		case 0:
			switch (skillId) {
			case 1:
				Skill.skill1(this, distanceSprite(DF.spriteArray));
				break;
			case 2:
				Skill.skill2(this, distanceSprite(DF.spriteArray));
				break;
			case 3:
				Skill.skill3(this, distanceSprite(DF.spriteArray));
				break;
			case 4:
				Skill.skill4(this, DF.spriteArray);
				break;

			default:
				break;
			}
			break;
		case 1:
			switch (skillId) {
			case 1:
				Skill.skill5(this);
				break;
			case 4:
				Skill.pet2skill4(this, DF.spriteArray);
				break;

			default:
				break;
			}
			break;
		case 2:
			break;
		case 3:
			switch (skillId) {
			case 1:
				Skill.skill13(this, DF.spriteArray);
				// falls through: the first skill is followed by huaban
			case 2:
				Skill.huaban(this, DF.spriteArray);
				break;
			case 3:
				Skill.yunshi(this, DF.spriteArray);
				break;
			case 4:
				Skill.pet3skill4(this, DF.spriteArray);
				break;

			default:
				break;
			}
			break;
		case 4:
			break;
		}
    	
    }

	public void drawBlevelUpString(Canvas c,Paint p)
    {
    	
    }
    
    /**
     * Roll thresholds out of 100 for each star tier, and the petJicheng base for each tier. fudong
     * is the width of the random spread added on top of a base.
     */
    private float ruoxiao=0f;
    private float putongjilv=50;
    private float bianyijilv=90;
    private float shenbianyijilv=99;
    private final int putong=1;
    private final int bianyi=2;
    private final int shenbianyi=3;
    private int rxjc=10;
    private int ptjc=30;
    private int byjc=50;
    private int sbyjc=70;
    private int fudong=30;
    float kindNum=(float) 1.5;
    public int petJicheng;
	/**
	 * The first roll is 1 to 100. With renpin 0: 99 or more gives tier 3 with petJicheng 70–99, 90
	 * or more gives tier 2 with 50–79, 50 or more gives tier 1 with 30–59, and anything else gives
	 * tier 0 with 10–39. A higher renpin lowers the top two thresholds; renpin 15 moves them to 96
	 * and 85.
	 */
	public void initStarLevel() {
		int chuxiangailv = (int) (Math.random() * 100 + 1);
		if (chuxiangailv >= shenbianyijilv-Hero.instance.renpin/5) {
			petStartLevel = shenbianyi;
			
			petJicheng= (int) (Math.random()*fudong+sbyjc);
		} else if (chuxiangailv >= bianyijilv-Hero.instance.renpin/3) {
			petStartLevel = bianyi;
			petJicheng = (int) (Math.random()*fudong+byjc);
		} else if (chuxiangailv >= putongjilv) {
			petJicheng= (int) (Math.random()*fudong+ptjc);
			petStartLevel = putong;
		} else {
			petJicheng= (int) (Math.random()*fudong+rxjc);
			petStartLevel = (int) ruoxiao;
		}
		
		// A second roll unlocks skills 1 through n as a prefix, which is what atuoUseSkill's
		// counting relies on. A roll below the last threshold sets no skill level here.
		int skillchuxiangailv=(int) (Math.random()*100+1);
		if(skillchuxiangailv>=97-Hero.instance.renpin/3)
		{
			skilllevel1=1;
			skilllevel2=1;
			skilllevel3=1;
			skilllevel4=1;
		}else if(skillchuxiangailv>=95-Hero.instance.renpin/2)
		{
			skilllevel1=1;
			skilllevel2=1;
			skilllevel3=1;
		}else if(skillchuxiangailv>=80-Hero.instance.renpin)
		{
			skilllevel1=1;
			skilllevel2=1;
		}else if(skillchuxiangailv>=50-Hero.instance.renpin)
		{
			skilllevel1=1;
		}
		
		// Run after the rolls so that flushHeroPro scales stats by the petJicheng just chosen.
		setPro(kind);
	}
	/**
	 * Kind 1 raises kindtz, kind 2 raises kindll and kind 3 raises kindzl, each to kindNum (1.5);
	 * kind 4 raises all four, and kind 0 keeps them all at 1. A kind outside 0–4 leaves the
	 * multipliers at their default of 0, so those four stats come only from the eat bonuses.
	 */
	public void setPro(int kind) {
		switch (kind) {
		case 0:
			kindtz=1;
			kindll=1;
			kindmj=1;
			kindzl=1;
			break;
		case 1:
			kindtz=kindNum;
			kindll=(float) 1;
			kindmj=(float) 1;
			kindzl=(float) 1;
			break;
			
		case 2:
			kindll=kindNum;
			kindtz=(float) 1;
			kindmj=(float) 1;
			kindzl=(float) 1;
			break;
			
		case 3:
			kindzl=kindNum;
			kindtz=(float) 1;
			kindll=(float) 1;
			kindmj=(float) 1;
			break;
			

		case 4:
			kindtz=kindNum;
			kindll=kindNum;
			kindmj=kindNum;
			kindzl=kindNum;
			break;

		default:
			break;
		}
		flushHeroPro();
	}
	float healthhuifu;
	float magichuifu;
	@Override
	public void flushHeroPro() {
		// Each stat is the hero's value times petJicheng percent. For example, petJicheng 60 with
		// hero health 500 gives 300. For kind 1, hero tizhi 20 gives 20*60*1.5/100 = 18, plus
		// eatTizhi.
		health=Hero.instance.health*petJicheng/100+0;
		magic=Hero.instance.magic*petJicheng/100+0;
		speed=Hero.instance.speed*petJicheng/100+0;
		gongji=Hero.instance.gongji*petJicheng/100+0;
		defence=Hero.instance.defence*petJicheng/100+0;
		tizhi=(Hero.instance.tizhi*petJicheng*kindtz/100+0)+eatTizhi;
		minjie=(Hero.instance.minjie*petJicheng*kindmj/100+0)+eatMinjie;
		zhili=(Hero.instance.zhili*petJicheng*kindzl/100+0)+eatZhili;
		// attackSpeed is used as a seconds interval in attoAttack, so it is divided by the
		// percentage instead of multiplied: a hero interval of 1 with petJicheng 50 becomes 2
		// seconds.
		attackSpeed=Hero.instance.attackSpeed*(100f/petJicheng);
		liliang=(Hero.instance.liliang*petJicheng*kindll/100+0)+eatLiliang;
		gongjifanwei=Hero.instance.gongjifanwei;
		// Refilling blood and moli means every recalculation restores full health and magic.
		blood=health;
		moli=magic;
	}
   public void writePetProToMemory()
   {
	   System.out.println("petmemory");
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"pet", HeroSelectView.selectId+1);
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"peteattizhi", eatTizhi);
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"peteatliliang", eatLiliang);
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"peteatminjie", eatMinjie);
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"peteatzhili", eatZhili);
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"jiacheng", petJicheng);
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"kind", kind);
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"levelStar", petStartLevel);
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"skill1", skilllevel1);
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"skill2", skilllevel2);
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"skill3", skilllevel3);
	   MainActivity.or.writeMemory(HeroSelectView.selectId+"skill4", skilllevel4);
   }
	public void mSpeed(float xSpeed, float ySpeed) {
		this.rx += xSpeed;
		this.ry += ySpeed;
	}

	public void move(float x, float y) {
		// When the slow effect has expired, nowSpeed returns to the full speed. While a stun is
		// active, the pet neither animates nor moves.
		if (System.currentTimeMillis() - wasjiansuTimeStartTime >=wasjiansuTime) {
			nowSpeed= speed;
		}
    	if(System.currentTimeMillis()-yunXuanStartTime>=wasyunjitime){
    		// stop here is the value left by the previous hMove, so the walk animation only
    		// advances while the pet was moving.
    		if (!this.stop) {
    			this.moveaction();
        	}
    		this.hMove(x, y);
		}
    }
    @Override
    public void moveaction() {
		bitIndex++;
		if(bitIndex>=kind*4+4)
    	{
    		
			bitIndex=kind*4+0;
			
    	}
    	
    }
    public void attoAttack()
    {
    	if(!islife||DF.spriteArray==null){
			return ;
		}
    	Enemy enemy;
    	for(int i=0;i<DF.spriteArray.size();i++)
    	{
    		if(DF.spriteArray.get(i).isgood) continue;
    		enemy=(Enemy) DF.spriteArray.get(i);
    		if(stop&&System.currentTimeMillis()-attackStartTime>=attackSpeed*1000&&enemy.islife)
        	{
        		
        		if(gongjifanwei>=distance(enemy))
        		{
        			attack(enemy);
        			attackStartTime=System.currentTimeMillis();
        			
        			atuoUseSkill();
        			return;
        		}
        	}
    	}
    	
    	
    	return;
    }
    public void attack(rolesprite enemy)
    {
    	Bitmap bmp=ImageResource.bullet[0];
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
			} else if (getY() < enemy.getY()) {
				rotate = 180 + rotate;

			}
		}
		bitMapRotate.rotateBitmap(rotate, bmp);
    	
		// The new bullet is queued in DF.bulletArrayKind1 with this pet as its source.
		Bullet1 bullet=new Bullet1(this,0,true);
		DF.bulletArrayKind1.add(bullet);
    	

    }
    @Override
    public float distance(BasicSprite enemy) {
		float dis=(float) Math.sqrt(
				(getX() - enemy.getX()) *(getX() - enemy.getX())
						+ (getY() - enemy.getY())*(getY() - enemy.getY()));
		return dis;
	}
    /**
     * With a margin of 0, the quadrant tests in hMove compare directly against the target point.
     */
    float arriveMargin = 0;
    /**
     * Within dista of the hero, the pet stops and attacks. Otherwise, if the target lies inside a
     * box of nowSpeed around the pet, it snaps onto the target; else it steps toward it.
     */
    public void hMove(float x, float y) {
    	if(!islife)
    	{
    		return;
    	}
		float ax = x;
		float ay = y;
		if(distance(HeroProView.hero)<=dista)
		{
			attoAttack();
			stop=true;
			
		}
		else
		{
			if ( rx-nowSpeed<= ax&& rx+nowSpeed>=ax 
					&& ry-nowSpeed<= ay&& ry+nowSpeed>=ay) {
				rx = ax;
				ry = ay;
				stop = true;
			} else 
			{
				
				stop = false;
				// The larger axis moves by nowSpeed and the other by the proportional amount. From
				// (0,0) toward (30,10) at speed 3, the step is (3, 1) and dir becomes 3. dir
				// records the dominant motion: 2 for −x, 3 for +x, 0 for −y, 1 for +y.
				double deltaX = Math.abs(this.getX() - ax);
				double deltaY = Math.abs(this.getY() - ay);
				// If deltaY is 0, the ratio is infinite and the x-dominant branch runs with a zero
				// y step; if deltaX is 0, the y branch runs with a zero x step. Both being 0 is
				// already handled by the snap above.
				double slopeRatio = Math.abs(deltaX / deltaY);
				if (this.getX() >= ax + arriveMargin / 2&& this.getY() >= ay + arriveMargin / 2) {
					if (slopeRatio > 1) {
						mSpeed(-nowSpeed,
								-(float) (nowSpeed / deltaX * deltaY));
						this.dir = 2;
					} else {
						mSpeed(
								-(float) (nowSpeed / deltaY * deltaX),
								-nowSpeed);
						this.dir = 0;
					}
				} else if (this.getX() <= ax + arriveMargin / 2
						&& this.getY() >= ay + arriveMargin / 2) {
					if (slopeRatio > 1) {
						mSpeed(nowSpeed,
								-(float) (nowSpeed / deltaX * deltaY));
						this.dir = 3;
					} else {
						mSpeed(
								(float) (nowSpeed / deltaY * deltaX),
								-nowSpeed);
						this.dir = 0;
					}
				} else if (this.getX() <= ax + arriveMargin / 2
						&& this.getY() <= ay + arriveMargin/ 2) {
					if (slopeRatio > 1) {
						this.dir = 3;
						mSpeed(nowSpeed,
								(float) (nowSpeed / deltaX * deltaY));
					} else {
						mSpeed(
								(float) (nowSpeed / deltaY * deltaX),
								nowSpeed);
						this.dir = 1;
					}
				} else if (this.getX() >= ax + arriveMargin / 2
						&& this.getY() <= ay + arriveMargin / 2) {
					if (slopeRatio> 1) {
						mSpeed(-nowSpeed,
								(float) (nowSpeed / deltaX * deltaY));
						this.dir = 2;
					} else {
						mSpeed(
								-(float) (nowSpeed / deltaY * deltaX),
								nowSpeed);
						this.dir = 1;
					}
				}
			}
		}
	}
	/**
	 * Walks toward the point set through setHx and setHy.
	 */
	public void heroMove() {
		move(hx, hy);
	}
	/**
	 * Follows the hero's current position.
	 */
	public void petMove() {
		move(HeroProView.hero.rx, HeroProView.hero.ry);
	}
	
   public float getHx() {
		return hx;
	}
	public void setHx(float hx) {
		this.hx = hx;
	}
	public float getHy() {
		return hy;
	}
	public void setHy(float hy) {
		this.hy = hy;
	}
	float hx;
	float hy;
    int heroKind;
    private void petAreaMove()
    {
    	if(System.currentTimeMillis()-keepTime>=3000)
    	{
    		x=rx+(float) (Math.random()*60-30);
    		y=ry+(float) (Math.random()*60-30);
    		step=(int)(Math.random()*100+1);
    		keepTime=System.currentTimeMillis();
    		nowSpeed=1;
    	}
    	if(step>=70)
    	{
    		if(x<MainActivity.width&&y<MainActivity.height)
    		{
    			hMove(x,y);
    		}
    	}
    	
    }
  
    /**
     * Indexed as [kind][0] by perAreaShow, so it has one row for each kind 0–4.
     */
    String[][] petIntroduceString={{"","\ufffd\ufffd\ufffd\ufffd","","",},{"\ufffd\ufffd\ufffd\ufffd","",
		 "","",},
		 {"","","",""},
		 {"","","",""},
		 {"\ufffd\ufffd\ufffd\ufffd","","\ufffd\ufffd\ufffd\ufffd",""}
		
		 };
    /**
     * count throttles both the animation frame and the wander logic to every third call, while the
     * sprite is still drawn on every call.
     */
    public void petAreaDraw(Canvas canvas, Paint paint)
    {
    	if(count%3==0)
    	{
    		moveaction();
    		petAreaMove();
    	}
       count++;
       iu.draw(bitIndex, canvas, paint, rx, ry);
    	
    }
    public void perAreaShow(Canvas canvas,Paint paint)
    {
    	FrameDraw.drawFrame(MainActivity.width/5, MainActivity.height/5, MainActivity.width*3/5,
				MainActivity.height*3/5, canvas, 1);
    	iu.draw(bitIndex, canvas, paint, MainActivity.width/5+10, MainActivity.height/5+10);
    	paint.setColor(Color.WHITE);
    	for(int i=0;i<3;i++)
    	{
    		int textX=MainActivity.width*2/5;
    		int textY=MainActivity.height/5+MainActivity.height/5*i/2+dis;
    		if(i==0)
    		{
    			canvas.drawText(petIntroduceString[kind][0], textX, textY, paint);
    		}else if(i==1)
    		{
    			canvas.drawText("", textX, textY, paint);
    			String str="";
    			// Star tiers 0–4 are shown in white, gray, blue, red and yellow; petJicheng in the
    			// next row uses the same colours.
    			switch (petStartLevel) {
    			case 0:
    				str="";
    				paint.setColor(Color.WHITE);
    				break;
    			case 1:
    				str="";
    				paint.setColor(Color.GRAY);
    				break;
    			case 2:
    				str="";
    				paint.setColor(Color.BLUE);
    				break;
    			case 3:
    				str="";
    				paint.setColor(Color.RED);
    				break;
    			case 4:
    				str="";
    				paint.setColor(Color.YELLOW);
    				break;
    			default:
    				break;
    			}
    			canvas.drawText(str,textX+dis*4, textY, paint);
    		}else if(i==2)
    		{
    			// Reset to white because the previous row left the paint in the tier colour.
    			paint.setColor(Color.WHITE);
    			canvas.drawText("", textX, textY, paint);
    			String str=petJicheng+"";
    			switch (petStartLevel) {
    			case 0:
    				paint.setColor(Color.WHITE);
    				break;
    			case 1:

    				paint.setColor(Color.GRAY);
    				break;
    			case 2:

    				paint.setColor(Color.BLUE);
    				break;
    			case 3:

    				paint.setColor(Color.RED);
    				break;
    			case 4:

    				paint.setColor(Color.YELLOW);
    				break;
    			default:
    				break;
    			}
    			canvas.drawText(str,textX+dis*4, textY, paint);
    		}
    	
    	}
    	
    
    }
}
