/*
 * Runs one round of a side-on defence game on a surface view. The constructor lays out the HUD
 * boxes, takes the hero and pet from HeroProView, builds a new sprite list holding the hero and
 * starts a spawn thread that calls addEnemy until gameOver is set. Each frame, mainGameDraw locks
 * DF.spriteArray, steps and draws every sprite and bullet, and adds 3 to nowLuCheng; addEnemy
 * reads nowLuCheng to release waves and decide win or loss. Touches either move the hero, use a
 * skill, or open a confirm toast whose answer comes back through onTouchButtonEvent or
 * onTouchcancelEvent. myHandler turns messages into the end screen, saved item counts or a return
 * to hero selection.
 */
package com.example.towerdemogame.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.otherview.GameShop;
import com.example.towerdemogame.game.role.Enemy;
import com.example.towerdemogame.game.role.Hero;
import com.example.towerdemogame.game.role.Pet;
import com.example.towerdemogame.util.DF.DF;
import com.example.towerdemogame.util.ImageNumber;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageStaticUtil;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.Map;
import com.example.towerdemogame.util.record.InitRecord;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.viewutil.MFTEvent;
import com.example.towerdemogame.util.viewutil.MyDefineToast;
import com.example.towerdemogame.util.viewutil.MySurfaceView;
import com.payment.sdk.pay.PayMethod;

import java.util.ArrayList;

public class MainGameView extends MySurfaceView implements MFTEvent,
		SurfaceHolder.Callback {
	public static Bitmap b2;
	public static Bitmap bg2;
	/**
	 * Static, so every instance shares it; the constructor writes it through this.round. It scales
	 * enemy stats in roundEnemy and the wave total ininNum+round/10, e.g. round 25 gives 3+2 = 5
	 * waves.
	 */
	public static int round;
	private long eneStratTime;
	long nexteneTime;
	private int proEneTime;
	private int proOverTime;
	/**
	 * Scales the background to the full screen. The city sprite passes CITY (5) to ImageUtil, and
	 * drawCity picks frames 0 to 4 from it.
	 */
	public void initBit() {
		gameBg = getImageFromAssetsFile("gamescene/gameBg.png");
		gameBg = ImageStaticUtil.imgMatix(gameBg, MainActivity.width, MainActivity.height);
		bitCty = getToTran800xp("gamescene/chengqiaodiaoyong.png");
		city = new ImageUtil(CITY, 1, bitCty);
	}
	private static  final int CITY=5;
	/**
	 * Touches in the bottom band are read as skill taps only to the right of this x (a fifth of
	 * the width, 256 on a 1280-wide screen); to the left they move the hero.
	 */
	public static float cityPosition = MainActivity.width*1/5;
	ImageUtil city;
	Bitmap gameBg;
	Bitmap bitCty;
	/**
	 * Rebuilds the experience table and works out the level from exp. Entry i is initexp + entry
	 * i-1 + 30*i*i, filled up to index 98: 120, 330, 690 and so on. The level is 1 plus the count
	 * of entries exp has reached, so exp 400 passes 120 and 330 and gives level 3.
	 */
	private void initHero() {
		levelExp=new long[100];
		levelExp[0]=0;
		level = 1;
		for (int i = 0; i < levelExp.length - 1; i++) {
			if (i >= 1) {
				levelExp[i] = initexp + levelExp[i - 1] + i * i * 10 * 3;
				if (exp >= levelExp[i])
					level++;
			}
		}
		hero.level = level;
		hero.setRx(FontSize.getFG40Width(0));
		hero.setRy(MainActivity.height / 2 - FontSize.setSize(2));
		hero.flushHeroPro();
		hero.islife = true;
		hero.setHx(hero.rx);
		// Sets the hero's top half its height above mid-screen, so the sprite is centred
		// vertically.
		hero.setHy(MainActivity.height / 2 - (hero.roleHeight / 2f));
	}



	/**
	 * Each stat grows by round*hardLevel times itself, i.e. it is multiplied by 1 +
	 * round*hardLevel. At round 5 with hardLevel 0.2, health 100 becomes 200. Round 0 leaves stats
	 * as they are.
	 */
	public void roundEnemy(Enemy e) {
		if (round > 0) {
			e.health+=round*e.health*hardLevel;
			e.gongji+=round*e.gongji*hardLevel;
			e.tizhi+= round*e.tizhi*hardLevel;
			e.defence+= round*e.defence*hardLevel;
		}
	}
	/**
	 * Static, so the table, level and exp carry over between rounds. initHero recomputes level
	 * from exp.
	 */
	public static long[] levelExp ;
	public static int level = 1;
	public static int exp;
	private int[] takeSoreTower = new int[] { 300, 400, 500, 500, 600, 700 };
	private int px, py;
	private int[][] takeSoreTowerId;
	/**
	 * Called over and over by the spawn thread. Wave n is released once nowLuCheng reaches n*1000,
	 * so wave 0 comes at once. Since a frame adds 3, later waves come about 334 frames apart. Wave
	 * n holds initEnemyNum + n enemies: 8, 9, 10 and so on.
	 */
	public void addEnemy() {

		if (n < ininNum+round/10) {
			
			if (nowLuCheng >= n * 1000) {
				// The drawing thread walks the list under the same lock (mainGameDraw).
				synchronized (DF.spriteArray) {
					for (int j = 0; j < initEnemyNum + n; j++) {
						// Math.random() is below 1, so the image id is 0 to 5.
						int imgId = (int) (Math.random() * 6);
						Enemy ene = new Enemy(imgId);
						roundEnemy(ene);
						// Set after roundEnemy so each enemy starts at its scaled full health.
						ene.blood = ene.health;
						DF.spriteArray.add(ene);
					}
				}
				n++;
			}

		}
		// Reset on every call. Live enemies are only searched once all waves are out, so a win
		// cannot be declared while waves remain.
		hasLiveEnemy = false;
		if (n >= ininNum+round/10) {
			for (int i = 0; i < DF.spriteArray.size(); i++) {
				if (!DF.spriteArray.get(i).isgood&&DF.spriteArray.get(i).islife) {
					hasLiveEnemy = true;
					break;
				}
			}
		}
		if (n >= ininNum+round/10 && hasLiveEnemy == false) {
			gameOver = true;
			win = true;
			}
		// Checked after the win test, so if both hold in the same call the result is a loss.
		if (hero.islife == false) {
			gameOver = true;
			win = false;
		}
	}

	public boolean win;
	boolean hasLiveEnemy;
	boolean aa;
	boolean leftMove;
	boolean rightMove;
	boolean onStop;
	GestureDetector detector;
	protected GameBottomView gbv;
	/**
	 * Resets the wave counter and the sprite and bullet lists, then builds a 2x3 grid of boxes.
	 * Each box is a sixth of the width wide and a quarter of the height tall. On 1280x720, box
	 * [0][0] spans 256..469 by 30..210, and box [1][2] spans 768..981 by 270..450.
	 */
	public void init() {
		n = 0;
		DF.spriteArray = new ArrayList<>();
		enemyNum = 99;
		proEneTime = 2000;
		proOverTime = 20000;
		boshu = 11;
		eneStratTime = System.currentTimeMillis();
		nexteneTime = System.currentTimeMillis();
		DF.bulletArrayKind1 = new ArrayList<>();
		int tw = MainActivity.width / 6, th = MainActivity.height / 4, tp = -MainActivity.height / 8;
		// This local n shadows the field n reset above. It only numbers the six boxes 0 to 5, row
		// by row, into takeSoreTowerId.
		int n = 0;
		t = new RectF[2][3];
		takeSoreTowerId = new int[2][3];
		for (int i = 0; i < t.length; i++) {
			for (int j = 0; j < t[i].length; j++) {
				t[i][j] = new RectF(
						MainActivity.width / 5 + MainActivity.width * j / 5,
						MainActivity.height / 6 + tp + MainActivity.height / 3
								* i, MainActivity.width / 5 + tw
								+ MainActivity.width * j / 5,
						MainActivity.height / 6 + th + tp
								+ MainActivity.height / 3 * i);
				takeSoreTowerId[i][j] = n;
				n++;
			}
		}
	}

	/**
	 * Tile size in pixels, which sets the scroll limits in viewScroll.
	 */
	protected int cw = 60, ch = 60;
	protected int enemyNum;
	protected RectF[][] t;

	/**
	 * n counts waves released so far, ininNum is the base wave total, and initEnemyNum is the size
	 * of wave 0.
	 */
	int n = 0;
	int ininNum=3;
	int initEnemyNum=8;
	Bitmap expbit = ImageStaticUtil.getToTran800xp("gamescene/hero_exp.png");
	Bitmap expbitBg = ImageStaticUtil.getToTran800xp("gamescene/hero_expbg.png");
	/**
	 * The constructor rescales this image to ten times as wide as it is tall before skillDraw uses
	 * it.
	 */
	Bitmap skillTime = getImageFromAssetsFile("number/number0.png");
	Bitmap centerBit;
	public static Map map;
	public int initexp = 90;
	float luCheng = 10000;
	// Written by the drawing thread and read by the enemy thread.
	public volatile float nowLuCheng;
	/**
	 * Per-round growth factor used by roundEnemy. The constructor sets it to 0.2 again.
	 */
	public float hardLevel=0.2f;
	public int moveMethod = 0;
	public RectF left = new RectF(FontSize.setSize(10),
			FontSize.setSize(100) - FontSize.setSize(18),
			FontSize.setSize(10) + FontSize.setSize(25),
			FontSize.setSize(100) - FontSize.setSize(18) + FontSize.setSize(15));
	public RectF right = new RectF(MainActivity.width - FontSize.setSize(10) - FontSize.setSize(25),
			FontSize.setSize(100) - FontSize.setSize(18),
			MainActivity.width - FontSize.setSize(10),
			FontSize.setSize(100) - FontSize.setSize(18) + FontSize.setSize(15));
	public int lockHoT;
	public Hero hero;

	/**
	 * The order of steps matters here. hero must come from HeroProView before initHero reads it.
	 * init() makes a sprite list that is replaced below, so the hero goes into the list that is
	 * drawn. The spawn thread starts last.
	 */
	public MainGameView(Context context,int round) {
		super(context);
		skillTime=ImageStaticUtil.imgMatix(skillTime, FontSize.setSize(5)*10, FontSize.setSize(5));
		skill=new RectF[4];
		lockHoT=1;
		wuxianTower=false;
		mft=new MyDefineToast();
		this.hardLevel=0.2f;
		messageHandler = new myHandler();
		this.round=round;
		this.setFocusable(true);
		this.setClickable(true);
		map = new Map();
		map.setRound(round);
		hero=HeroProView.hero;
		pet=HeroProView.pet;
		init();
		// The score restarts at 1000 for every round.
		hero.score=1000;
		
		// lhrw is the side of every square HUD slot.
		int lhrw=FontSize.setSize(15);
		LockHero=new Rect(10, MainActivity.height/2-lhrw, 10+lhrw, MainActivity.height/2);
		// Both item slots are as wide as LockHero and sit one and a half slot heights above and
		// below its top edge. With lhrw 30 on a 720-high screen, LockHero spans y 330..360,
		// bloodYS 285..315 and magicYS 375..405.
		bloodYS=new RectF(LockHero.left, LockHero.top-LockHero.height()*3/2,LockHero.right, LockHero.top-LockHero.height()*3/2+LockHero.height());
		magicYS=new RectF(LockHero.left, LockHero.top+(LockHero.height()*3/2),LockHero.right, LockHero.top+(LockHero.height()*3/2)+LockHero.height());
		for(int i=0;i<skill.length;i++){
			// Four squares start at 40% of the width and step 1.5*lhrw apart, centred on 90% of
			// the height. On a 1280x720 screen with lhrw 30 their lefts are 512, 557, 602 and 647,
			// and they span y 633..663.
			skill[i]=new RectF(MainActivity.width*4/10+(lhrw*3/2*i),
					MainActivity.height*9/10-lhrw/2, 
					MainActivity.width*4/10+(lhrw*3/2*i)+lhrw, 
					MainActivity.height*9/10+lhrw/2);
		}
		
		skillLock=getImageFromAssetsFile("ui/lock.png");
		skillLock=ImageStaticUtil.imgMatix(skillLock, lhrw, lhrw);
		initHero();
		initBit();
		DF.spriteArray=new ArrayList<>();

		DF.spriteArray.add(hero);
		// Calls addEnemy repeatedly off the drawing thread until gameOver is set. Within this
		// class, addEnemy and back() set gameOver. It starts after the list above is made, so the
		// first wave goes into the list that is drawn.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!gameOver) {
					addEnemy();
				}
			}
		}).start();
	}
	Bitmap lv = ImageStaticUtil.getToTran800xp("gamescene/lv.png");
	Bitmap lvnumber = ImageStaticUtil.getToTran800xp("gamescene/lvnumber.png");
	RectF[] skill;
	
	/**
	 * Bag slots 20 and 21 are drawn only when their count is positive. The icon frame is the item
	 * id minus 101, so item 105 uses frame 4, and the count is drawn over its centre. Skill icons
	 * are drawn between them, with skillDraw adding their counts.
	 */
	public void viewMB(Canvas canvas, Paint paint) {
		paint.setColor(Color.BLACK);
		if (MainActivity.or.bag[20][1] > 0) {
			Bitmap bit = KindOfShop.iu2.getSpiltBit(MainActivity.or.bag[20][0] - 100-1);
			ImagePosition.centerRectDraw(canvas, paint, bloodYS, bit);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(FontSize.fontMiddle);
			paint.setColor(0xffcd0000);
			canvas.drawText(
					MainActivity.or.bag[20][1] + "",
					bloodYS.centerX(),
					bloodYS.centerY(), paint);
		}
		for (int i = 0; i < skill.length; i++) {
			ImagePosition.centerRectDraw(canvas, paint, skill[i], ImageResource.skill[i]);
			skillDraw(canvas, paint);
		}
		paint.setColor(0xffcd0000);
		paint.setTextSize(FontSize.fontMiddle);
		if (MainActivity.or.bag[21][1] > 0) {
			Bitmap bit = KindOfShop.iu2.getSpiltBit(MainActivity.or.bag[21][0] - 100-1);
			ImagePosition.centerRectDraw(canvas, paint, magicYS, bit);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(20);
			paint.setColor(0xffcd0000);
			canvas.drawText(
					MainActivity.or.bag[21][1] + "",
					magicYS.centerX(),
					magicYS.centerY(), paint);
		}
		
	}
	Bitmap backBit=getToTran800xp("gamescene/zanting.png");
	public RectF back=new RectF(MainActivity.width-FontSize.setSize(15)-FontSize.setSize(2), 
			FontSize.setSize(2), 
			MainActivity.width-FontSize.setSize(2), 
			FontSize.setSize(15));
	public void drawback(Canvas canvas, Paint paint) {
		canvas.drawBitmap(backBit, back.left, 0, paint);
	}
	/**
	 * Picks the city frame from the hero's remaining health in 20% steps. Multiplying by 100f
	 * makes the ratio floating-point, so 50 of 100 gives 50% and frame 2.
	 */
	public void drawCity(Canvas c,Paint p){
		int frame;
		if(hero.blood*100f/hero.health>80){
			frame=0;
		}else if(hero.blood*100f/hero.health>60){
			frame=1;
		}else if(hero.blood*100f/hero.health>40){
			frame=2;
		}else if(hero.blood*100f/hero.health>20){
			frame=3;
		}else{
			frame=4;
		}
		city.draw(frame, c, p, 0, 0);
	}
	public void drawboshu(Canvas c, Paint p) {
		p.setColor(0xffff0000);
		drawRound(c, p);
		c.drawBitmap(lv, FontSize.getFG40Width(1), 0, p);
		ImageNumber.drawNumber(lvnumber, level, c, FontSize.getFG40Width(4), 0);
		c.drawBitmap(expbitBg, FontSize.getFG40Width(5), 0, p);
		// The filled width is the progress through the current level times the bar width, computed
		// in long. At level 3 with exp 400 and a 200-pixel bar, that is (400-330)*200/(690-330) =
		// 38.
		int le=(int)((long)(exp-levelExp[level-1])*expbit.getWidth()/(levelExp[level]-levelExp[level-1]));
		// Bitmap.createBitmap rejects a width of 0, so zero progress draws a one-pixel slice
		// instead.
		if(le==0){
			c.drawBitmap(Bitmap.createBitmap(expbit, 0, 0,1, expbit.getHeight()), FontSize.getFG40Width(5), 0, p);
		}else{
			c.drawBitmap(Bitmap.createBitmap(expbit, 0, 0,(int)((long)(exp-levelExp[level-1])*expbit.getWidth()/(levelExp[level]-levelExp[level-1])
					), expbit.getHeight()), FontSize.getFG40Width(5), 0, p);
		}
		p.setColor(Color.GREEN);
		p.setTextSize(FontSize.setSize(3));
		p.setTextAlign(Paint.Align.CENTER);
		c.drawText(exp+ "/" + levelExp[level],FontSize.getFG40Width(5)+expbitBg.getWidth()/2 , FontSize.setSize(4), p);
	}
	/**
	 * Shows waves released over the wave total, capping the first number at the total. Round 25
	 * after two waves shows 2/5.
	 */
	public void drawRound(Canvas c, Paint p) {
		p.setTextSize(FontSize.setSize(6));
		p.setTextAlign(Paint.Align.CENTER);
		int waveCount=ininNum+round/10;
		if(n<=ininNum+round/10){
			c.drawText(n + "/" + waveCount +"\ufffd\ufffd\ufffd\ufffd", MainActivity.width * 1 / 2, FontSize.setSize(6), p);
		}else{
			c.drawText(waveCount + "/" + waveCount +"\ufffd\ufffd\ufffd\ufffd", MainActivity.width * 1 / 2, FontSize.setSize(6), p);
		}
	}
	/**
	 * Draw order sets layering: background and HUD first, then sprites, bullets and skill effects
	 * over them, then item slots and the toast on top.
	 */
	@Override
	public void mainGameDraw(Canvas c, Paint p) {
		c.drawBitmap(gameBg, 0, 0, p);
		drawboshu(c, p);
		p.setTextSize(FontSize.fontMiddle);
		// Game logic runs inside the lock together with drawing, so the spawn thread cannot add
		// enemies while sprites are stepped or drawn.
		synchronized (DF.spriteArray) {
			moveAction();
			drawback(c, p);
			for(int i=0;i<DF.spriteArray.size();i++){
				DF.spriteArray.get(i).draw(c, p);
			}
			for(int i=0;i<DF.bulletArrayKind1.size();i++){
				DF.bulletArrayKind1.get(i).draw(c, p);
			}
			for(int i=0;i<DF.spriteArray.size();i++){
				DF.spriteArray.get(i).skillEffect(c, p);
			}
		}
		viewMB(c, p);
		mft.onDraw(c, p);
		
		gameOverDraw(c,p);
		drawDir(c, p);
		// This counter is the only thing that moves waves forward, so spawning follows the frame
		// rate, not wall time.
		nowLuCheng += 3;
		gc();
	}
	public void skillDraw(Canvas c,Paint p) {
		for(int i=0;i<skill.length;i++){
			ImageNumber.drawNumber(skillTime, HeroProView.gameSkill[i], c, skill[i].left,skill[i].top);
		}
	}
	protected RectF bloodYS;
	protected RectF magicYS;
	protected Rect LockHero;
	int cx,cy;
	int payId;
	Bitmap skillLock;
	/**
	 * Called from myHandler on a true message once gameOver is set. It passes win and round to the
	 * end screen.
	 */
	public void gameOver() {
		GameOverView gov = new GameOverView(getContext(), win,round,0);
		MainActivity.changeView(gov);
	}
	/**
	 * Sets gameOver first, which also ends the spawn thread's loop, before leaving for hero
	 * selection.
	 */
	public void back() {
		gameOver=true;
		HeroSelectView hsv = new HeroSelectView(getContext());
		MainActivity.changeView(hsv);
	}
	int boshu;
	protected Pet pet;
	/**
	 * Prunes only once the list holds over 1000 bullets, then removes every dead one. It walks
	 * from the end so a removal does not shift an element it has not checked yet.
	 */
	public void gc() {
		if(DF.bulletArrayKind1.size()>1000){
			for (int i = DF.bulletArrayKind1.size() - 1; i >= 0; i--) {
				if (!DF.bulletArrayKind1.get(i).islife) {
					DF.bulletArrayKind1.remove(i);
				}
			}
		}
	}
	
	public void moveAction() {
		for (int i = 0; i < DF.spriteArray.size(); i++) {
			DF.spriteArray.get(i).action();
		}
		for (int i = 0; i < DF.bulletArrayKind1.size(); i++) {
			DF.bulletArrayKind1.get(i).bulletMove();
		}
	}

	/**
	 * The whole move is refused if either axis would leave its range. Across, px stays within
	 * 0..columns*cw minus the view width, e.g. 20 columns of 60 in a 1080-wide view allow 0..120.
	 * Down, the limit gets an extra 30% of the screen height.
	 */
	public void viewScroll(float distanceX, float distanceY) {
		if (Map.px + distanceX >= 0 && Map.px + distanceX <= map.mapBg[0].length * cw - this.getWidth()
				&& Map.py + distanceY >= 0 && Map.py + distanceY <= map.mapBg.length * ch - this.getHeight() + MainActivity.height*3/10) {
			map.setMapMove(distanceX, distanceY);
		}
	}
	public void drawDir(Canvas c, Paint p) {
	}
	public void drawScore(Canvas c, Paint p) {
		p.setColor(0xffffff00);
		p.setTextAlign(Paint.Align.LEFT);
		p.setTextSize(MainActivity.height / 36);
		p.setTextSize(FontSize.fontSmall);
		c.drawText("\ufffd\ufffd\ufffd\ufffd:" + hero.score, MainActivity.width / 40, MainActivity.height / 20, p);
		p.setColor(0xffcd0000);
		c.drawText("\ufffd\ufffd\ufffd\ufffd:", MainActivity.width / 40, MainActivity.height / 20, p);
	}

	/**
	 * An open toast takes every touch. Otherwise the pause box opens exit confirmation (event 1).
	 * In the bottom band right of cityPosition, a tapped skill is used if its count is positive,
	 * or else purchase confirmation opens (event 0). Any other touch moves the hero to the touch's
	 * y. A bottom-band tap that misses all four slots does nothing.
	 */
	public void onTouchHeroMove(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (mft.stateShow) {
			mft.onTouch(event);
		}else{
			if (back.contains(x, y)) {
				mft.setEventText(this, "\ufffd\u01f7\ud99f\udd7b\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", 1);
				zanting=0;
			} else {
				if(y>MainActivity.height*4/5-FontSize.setSize(2)&&x>cityPosition){
					for (int i = 0; i < skill.length; i++) {
						if (skill[i].contains(x, y)) {
							if(HeroProView.gameSkill[i]>0){
								hero.useSkill1(i);
							}else{
								zanting=0;
								// Shop arrays are indexed from 1 for skills, so skill slot 0 maps
								// to shop entry 1.
								payId = i + 1;
								mft.setEventText(this, "\u0237\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + GameShop.shopPrice[payId]
										+ "\u052a\ufffd\ufffd\ufffd\ufffd" + GameShop.shopNum[payId] + "\ufffd\ufffd" + GameShop.shopName[payId], 0);
							}
						}
					}
				}else{
					hero.setCenterY(y);
				}
			}
		}
	}

	/**
	 * msg.obj is matched by equals, so the Boolean true, "blood", "magic" and "back" each pick a
	 * branch.
	 */
	public class myHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj.equals(true)) {
				if (gameOver) {
					gameOver();
				}
			} else if (msg.obj.equals("blood")) {
				// Saves slot 20's item id and count. It then copies the count to the first of
				// slots 0 to 19 holding the same id, saves that slot and stops. If no slot
				// matches, only slot 20 is saved.
				MainActivity.or.writeMemory(
						InitRecord.bag[20],
						MainActivity.or.bag[20][0]);
				MainActivity.or.writeMemory(
						InitRecord.bagNum[20],
						MainActivity.or.bag[20][1]);
				for (int i = 0; i < 20; i++) {
					if (MainActivity.or.bag[20][0] == MainActivity.or.bag[i][0]) {
						MainActivity.or.bag[i][1] = MainActivity.or.bag[20][1] ;
						MainActivity.or.writeMemory(
								InitRecord.bag[i],
								MainActivity.or.bag[i][0]);
						MainActivity.or
								.writeMemory(
										InitRecord.bagNum[i],
										MainActivity.or.bag[i][1]);
						return;
					}
				}

			} else if (msg.obj.equals("magic")) {
				// Same as the blood branch, for bag slot 21.
				MainActivity.or.writeMemory(
						InitRecord.bag[21],
						MainActivity.or.bag[21][0]);
				MainActivity.or.writeMemory(
						InitRecord.bagNum[21],
						MainActivity.or.bag[21][1]);
				for (int i = 0; i < 20; i++) {
					if (MainActivity.or.bag[21][0] == MainActivity.or.bag[i][0]) {
						MainActivity.or.bag[i][1] = MainActivity.or.bag[21][1];
						MainActivity.or
								.writeMemory(
										InitRecord.bag[i],
										MainActivity.or.bag[i][0]);
						MainActivity.or
								.writeMemory(
										InitRecord.bagNum[i],
										MainActivity.or.bag[i][1]);
						return;
					}
				}
			}else if(msg.obj.equals("back")){
				back();
			}
		}
	}

	@Override
	public void onTouchButtonEvent() {
		switch (mft.eventId) {
		// Case 0 confirms a purchase. With pay enabled the request goes to PayMethod and play
		// resumes whatever it answers; otherwise the item is granted at once and play resumes.
		case 0:
			// 确定购买
			if (MainActivity.pay) {
				PayMethod.getInstance().pay(payId);
				resumeGame();
			} else {
				 GameShop.payResultSuccess(payId);
				 resumeGame();
			}
			break;
		// Event 1 is the exit confirmation raised by the pause box.
		case 1:
			//确定退出
			backMainUi=true;
			resumeGame();
		default:
			break;
		}
	}
	/**
	 * Clears the shared stop flag. Both toast answers end here, so any confirm or cancel resumes
	 * play.
	 */
	public static void resumeGame() {
		stop=false;
	}
	/**
	 * Cancel only resumes play, with no purchase and no exit.
	 */
	@Override
	public void onTouchcancelEvent() {
		switch (mft.eventId) {
		case 0:
			resumeGame();
			break;
		case 1:
			resumeGame();
			break;
		default:
			break;
		}
		
	}

	/**
	 * Static, so it is shared across views; each new MainGameView resets it to false.
	 */
	public static boolean wuxianTower=false;
}
