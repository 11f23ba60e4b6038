/*
 * Shows a loading view while a background thread fills the static ImageResource arrays and sets up
 * effects, font sizes, sound, music and the stored exp. The constructor sizes the arrays first,
 * because loadingImg sizes its loops from these lengths. When loading ends, the thread posts a
 * message to myHandler, which swaps in MenuView on the handler's thread. Until then onDraw keeps
 * invalidating itself, so the view redraws continuously.
 */
package com.example.towerdemogame.game.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.magicEffect.MagicEffect;
import com.example.towerdemogame.util.ImageStaticUtil;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.jxplist.JXPlist;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.sound.MUAU;
import com.example.towerdemogame.util.sound.MuAuPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LoadingView extends View {

	String [] jiazai = {"","",""};
	List<String> enemyString;
	List<String> heroString;
	List<String> petString;
	List<String> towerString;
	List<String> bulletString;
	List<String> skillString;
	List<String> othersString;
	List<String> numberString;
	List<String> effectString;
	public myHandler messageHandler;
	boolean start;
	int frame;
	public LoadingView(Context context) {
		super(context);
		System.out.println("load view");
		enemyString = new ArrayList<String>();
		heroString = new ArrayList<String>();
		petString = new ArrayList<String>();
		towerString = new ArrayList<String>();
		bulletString = new ArrayList<String>();
		skillString = new ArrayList<String>();
		othersString = new ArrayList<String>();
		numberString = new ArrayList<String>();
		effectString = new ArrayList<String>();
		// These sizes set how many files load; system has 16 entries, for example, so system0.png
		// through system15.png are read.
		ImageResource.enemy = new Bitmap[0];
		ImageResource.bullet = new Bitmap[7];
		ImageResource.hero = new Bitmap[3];
		ImageResource.pet = new Bitmap[5];//宠物样式
		ImageResource.skill = new Bitmap[12];
		ImageResource.system = new Bitmap[16];
		ImageResource.tower = new Bitmap[0];
		ImageResource.number = new Bitmap[2];//数字
		ImageResource.effect = new Bitmap[10];
		// The handler is created while the view is constructed, so it binds to the Looper of that
		// thread and the view switch runs there rather than on the loading thread.
		messageHandler = new myHandler();
		// Loading runs off the constructing thread. The message is sent only after loadingImg
		// returns, and it carries start as a boxed true.
		new Thread(new Runnable(){
		@Override
		public void run() {
			loadingImg();
			start = true;
			Message message = Message.obtain();
			message.obj = start;
			messageHandler.sendMessage(message);			
		}}).start();
		
	}
	//异步
		public class myHandler extends Handler{
			@Override
			public void handleMessage(Message msg) {
				// Compares the boxed flag with an autoboxed true before replacing this view with
				// MenuView.
				if(msg.obj.equals(true)&&msg.obj.equals(true)){
					MenuView mv = new MenuView(getContext());
					MainActivity.changeView(mv);
				}
				super.handleMessage(msg);			
			}
		}	
	private void loadingImg()
	{
		
			for(int i=0;i<0;i++){
				String path = "enemy/enemy"+i+".png";
				enemyString.add(path);
			}	
			// Path lists are built first and then loaded by index in the same order, so each list
			// must hold at least as many entries as its loading loop reads.
			for(int i=0;i<3;i++){
				String path = "hero/hero"+i+".png";
				heroString.add(path);
			}
			for(int i=0;i<ImageResource.pet.length;i++){
				String path = "pet/pet"+i+".png";
				petString.add(path);
			}
			for(int i=0;i<0;i++){
				String path = "tower/tower"+i+".png";
				towerString.add(path);
			}
			for(int i=0;i<ImageResource.bullet.length;i++){
				String path = "bullet/bullet"+i+".png";
				bulletString.add(path);
			}
			for(int i=0;i<4;i++){
				String path = "skill/skill"+i+".png";
				skillString.add(path);
			}
			for(int i=0;i<0;i++){
				String path = "others/other"+i+".png";
				othersString.add(path);
			}
			for(int i=0;i<2;i++){
				String path = "number/number"+i+".png";
				numberString.add(path);
			}
			for(int i=0;i<ImageResource.effect.length;i++){
				String effect = "effect/effect"+i+".png";
				effectString.add(effect);
			}
			for(int i=0;i<3;i++)
			{
				Bitmap img = getImageFromAssetsFile(heroString.get(i));
				ImageResource.hero[i] = img;		
			} 
			for(int i=0;i<ImageResource.pet.length;i++)
			{
				Bitmap img = getImageFromAssetsFile(petString.get(i));
				ImageResource.pet[i] = img;		
			}
			for(int i=0;i<ImageResource.enemy.length;i++){
				ImageResource.enemy[i] = getImageFromAssetsFile(enemyString.get(i));
			}
			for(int i=0;i<0;i++)
			{
				Bitmap img = getImageFromAssetsFile(towerString.get(i));
				ImageResource.tower[i] = img;		
			} 
			for(int i=0;i<ImageResource.bullet.length;i++)
			{
				ImageResource.bullet[i] = getImageFromAssetsFile(bulletString.get(i));
				// Scales from an 800 by 480 base to the screen. A 32-pixel bullet on a
				// 1600-pixel-wide screen becomes 32 * 1600 / 800 = 64 pixels, multiplied before
				// the integer division.
				ImageResource.bullet[i] = ImageStaticUtil.imgMatix(ImageResource.bullet[i],
						ImageResource.bullet[i].getWidth()*MainActivity.width/800,
						ImageResource.bullet[i].getHeight()*MainActivity.height/480);
			}
			
			Bitmap skillSheet = getImageFromAssetsFile("gamescene/skill.png");
			ImageUtil iu = new ImageUtil(skillSheet);
			// Splits the sheet and then reads skill.length pieces by index, each scaled to a
			// FontSize.setSize(15) square.
			iu.bitmapSpilt(0, 4, 3);
			for(int i=0;i<ImageResource.skill.length;i++)
			{	
				Bitmap img = iu.getSpiltBit(i);
				img = ImageStaticUtil.imgMatix(img, FontSize.setSize(15), FontSize.setSize(15));
				ImageResource.skill[i] = img;
			}
			
			for(int i=0; i<ImageResource.system.length;i++){
				ImageResource.system[i] = getImageFromAssetsFile("system/system"+i+".png");
				ImageResource.system[i] = ImageStaticUtil.imgMatix(ImageResource.system[i], ImageResource.system[i].getWidth()*MainActivity.width/800,ImageResource.system[i].getHeight()*MainActivity.height/480);
			}
			for(int i=0;i<2;i++)
			{
				Bitmap img = getImageFromAssetsFile(numberString.get(i));
				ImageResource.number[i] = img;	
				if(i==1)
					ImageResource.number[i] = ImageStaticUtil.imgMatix(ImageResource.number[i], FontSize.fontMiddle*10,FontSize.fontMiddle);		
			}		
			for(int i=0;i<ImageResource.effect.length;i++){
				ImageResource.effect[i] = getImageFromAssetsFile(effectString.get(i));
				// getImageFromAssetsFile returns null when the asset cannot be opened, so a
				// missing effect file leaves a null slot instead of failing the scaling.
				if(ImageResource.effect[i]!=null)
				ImageResource.effect[i] = ImageStaticUtil.imgMatix(ImageResource.effect[i],
						ImageResource.effect[i].getWidth()*MainActivity.width/800,
						ImageResource.effect[i].getHeight()*MainActivity.height/480);
			}
			// The effect object is created only after the effect bitmaps above are loaded.
			MainActivity.me = new MagicEffect();
			// Reads explosion frames named "1" to "10" from the plist and scales each to a
			// FontSize.setSize(20) square.
			ImageResource.baozha = new JXPlist("effect/effect5.txt");
			ImageResource.baozhabit = new Bitmap[10];
			for(int i=0;i<ImageResource.baozhabit.length;i++){
				ImageResource.baozhabit[i] = ImageResource.baozha.getBitMap(""+(i+1));
				ImageResource.baozhabit[i] = ImageStaticUtil.imgMatix(ImageResource.baozhabit[i],FontSize.setSize(20),  FontSize.setSize(20));
			}
			FontSize.fontlarge = FontSize.setSize(5);
			FontSize.fontMiddle = FontSize.setSize(4);
			FontSize.fontSmall = FontSize.setSize(3);
			//音乐加载
			
				MuAuPlayer.muaup.loadAudioData();
				MuAuPlayer.isStartSound = true;
			

			for (int i = 0; i < MUAU.menus.length; i++) 
			{
				MuAuPlayer.muaup.loadMusicData(i);
				
			}
			MuAuPlayer.isStartMusic = true;
			
			if(MuAuPlayer.isStartMusic)
			{
				MuAuPlayer.muaup.mupStart(0);
			}
			// Loads the stored exp that HeroSelectView writes back later.
			MainGameView.exp = MainActivity.or.getNumber("exp");
		
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// frame cycles through 0, 1 and 2. Calling invalidate inside onDraw schedules the next
		// draw, so the view keeps redrawing until it is replaced.
		frame ++ ;
		Paint paint = new Paint();
		if(frame>2)
			frame=0;
		invalidate();
		super.onDraw(canvas);
	}

	/**
	 * Opens an asset by path and decodes it. On an IOException it prints the stack trace and
	 * returns null, and BitmapFactory.decodeStream also returns null for data it cannot decode.
	 */
	private Bitmap getImageFromAssetsFile(String fileName)
    { 
        Bitmap image = null;
        AssetManager am = getResources().getAssets(); 
        try
        { 
	        InputStream is = am.open(fileName); 
	        image = BitmapFactory.decodeStream(is);
	        is.close();
        }
        catch (IOException e)
        {
        	e.printStackTrace();
        }
        return image;
   }
}
