/*
 * Base SurfaceView for the game scene. surfaceCreated starts a MyThread that repeatedly locks the
 * canvas, calls the overridable mainGameDraw and posts the frame, and it draws nothing while the
 * static stop flag is set. surfaceDestroyed ends and joins that thread. When called each frame,
 * gameOverDraw covers the screen with a growing grid of black rectangles after game over or on a
 * return to the main UI, and it sends at most one message to messageHandler once the cells are
 * full. Asset bitmaps can be loaded scaled from an 800 by 480 layout.
 */
package com.example.towerdemogame.util.viewutil;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.MainGameView;
import com.example.towerdemogame.util.ImageStaticUtil;
import com.example.towerdemogame.util.res.FontSize;

import java.io.IOException;
import java.io.InputStream;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * This flag is static, so pausing affects every instance and its thread. It is volatile
	 * because the drawing thread waits on it while other threads set it.
	 */
	public static volatile boolean stop;//线程启动关闭开关
    private SurfaceHolder holder;
	public MyThread myThread;//线程
	public volatile boolean gameOver;//游戏结束开关
	boolean drawGO;
	/**
	 * One cell of a 15 by 20 grid. On 800 by 480 a cell is 53 by 24.
	 */
	int rw = MainActivity.width/15;//矩阵宽高
	int rh = MainActivity.height/20;
	public boolean changeScene;//转跳场景开关
	public boolean over;//结束转跳主场景

	public boolean backMainUi;
	public static int zanting = 0;
	int coverX;//x覆盖宽度
	int coverY;//y覆盖宽度
	
	public MyDefineToast mft;//toast提示
	
	int gameOverKeepTime = 0;
	public MainGameView.myHandler messageHandler;//消息处理
	public MySurfaceView(Context context) {
        super(context);
		setLongClickable(true);
        holder = this.getHolder();
        holder.addCallback(this);
        // The draw thread adds 1 each frame and sets stop when the value is exactly 3. From 101
        // that test is not met unless the value is lowered. For example, setting it to 0 pauses
        // drawing on the third frame.
        zanting = 101;
    }

	/**暂停游戏绘制线程
	 * */
    public static void gameOnStop(){
        stop = true;
    }

    public static void gameOnResume(){
        stop = false;
    }

    @Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

    @Override
	public void surfaceCreated(SurfaceHolder holder) {
    	if(myThread==null){
    		// A thread is created only if none exists. surfaceDestroyed sets the field to null, so
    		// a recreated surface gets a new thread.
    		myThread = new MyThread(holder);
    		myThread.start();
    	}
        myThread.isRun = true;
        System.out.println("create");
    }
    
    public void imageGC(Bitmap bit){
    	// A bitmap that is already recycled is left alone.
    	if(!bit.isRecycled()){
    		bit.recycle();
    	}
    }
    
    public Bitmap getToTran800xp(String path){
        Bitmap bit = getImageFromAssetsFile(path);
        // Each side is scaled by the screen size relative to 800 by 480. For example, a 100 by 50
        // image on a 1600 by 960 screen becomes 200 by 100.
        return ImageStaticUtil.imgMatix(bit, bit.getWidth()*MainActivity.width/800, bit.getHeight()*MainActivity.height/480);
    }

    public Bitmap getImageFromAssetsFile(String pathName) {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(pathName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null if the asset can't be read. The error is only printed.
        return image;
    }

    /**停止绘制线程
     * */
    @Override
	public void surfaceDestroyed(SurfaceHolder holder) {
    	// The thread exits at its next loop check; it is joined so that it posts no frame to the
    	// destroyed surface.
    	myThread.isRun = false;
    	try {
    		myThread.join();
    	} catch (InterruptedException e) {
    		e.printStackTrace();
    	}
    	myThread=null;
	}
    
    public class MyThread extends Thread {

        private SurfaceHolder holder;
        public boolean isRun;

        public MyThread(SurfaceHolder holder) {
            this.holder = holder;
            isRun = true;
        }

        private void centerBgmove(){

        }

        @Override
        public void run() {
            while (isRun) {
            	// While stop is set the loop only rechecks its flags. Clearing stop resumes
            	// drawing in the same thread.
            	if(!stop){

            		Canvas c = null;
            		try {
            			// Drawing is serialized with any other code that synchronizes on the same
            			// holder.
            			synchronized (holder) {
            				zanting++;
            				if(zanting == 3){
            					stop = true;
            				}
            				// If lockCanvas returns null, c stays null and the finally block skips
            				// the post.
            				c = holder.lockCanvas();
            				Paint p = new Paint();
                            long start = System.currentTimeMillis();
                            mainGameDraw(c, p);
                            long keepTime = System.currentTimeMillis() - start;
                            if (keepTime < 30) {
                                // The sleep happens before the post, so each frame appears about
                                // 30 ms after it is drawn.
                                Thread.sleep(30);
                            }
            			}
            		} catch(Exception e) {
            			e.printStackTrace();
            		} finally {
            			// The post runs in finally, so the canvas is released even if mainGameDraw
            			// throws.
            			if (c != null) {
            				holder.unlockCanvasAndPost(c);
            			}
            		}
            	}
            	
            }
        }
    }

    public void gameOverDraw(Canvas c,Paint p){
    	// With changeScene set, neither cover animation runs.
    	if(!changeScene){
    		int i ,j; 
    		if(gameOver){
				gameOverKeepTime++;
                // The game-over cover starts after 30 calls to this method following gameOver.
                if(gameOverKeepTime>=30){
                    drawGO = true;
                }
        		if(drawGO){
					p.setColor(Color.BLACK);
					// Each cell's black rectangle grows from its top-left corner by
					// FontSize.setSize(1) per call until it reaches rw by rh. With a step of 2 and
					// rw of 53, that takes 27 calls.
					coverX+= FontSize.setSize(1);
					coverY+= FontSize.setSize(1);
					for(i = 0;rh*i<MainActivity.height;i++){
						for(j = 0;rw*j<MainActivity.width;j++){
	    					c.drawRect(rw*j, rh*i, rw*j+coverX,rh*i+coverY, p);
	    					if(coverX>=rw&& coverY>=rh ){
	    						if(!over){
	    							// over limits this to one message, even though the test
	    							// repeats for every cell and every later call.
	    							over = true;
	    							Message message = Message.obtain();
	    							// The obj is Boolean true here and the string "back" in the
	    							// main-UI branch, so the handler can tell the two apart.
	    							message.obj = over;
	    							messageHandler.sendMessage(message);
	    						}
	    					}		
	    				}
					}
        		}
    		}
    		// This branch shares coverX, coverY and over with the game-over cover. If both run,
    		// the rectangles grow twice per call and only the first message is sent.
    		if(backMainUi){
    			p.setColor(Color.BLACK);
    			coverX+= FontSize.setSize(1);
    			coverY+= FontSize.setSize(1);
    			for(i = 0;rh*i<MainActivity.height;i++){
    				for(j = 0;rw*j<MainActivity.width;j++){
    					c.drawRect(rw*j, rh*i, rw*j+coverX,rh*i+coverY, p);
    					if(coverX>=rw&& coverY>=rh ){
    						if(!over){
    							over = true;
    							Message message = Message.obtain();
    							message.obj = "back";
    							messageHandler.sendMessage(message);
    						}
    					}
    				}
    			}
    		}
    	}
    }
    
    /**
     * MyThread calls this once per frame inside the holder lock. Subclasses draw the scene here.
     */
    public void mainGameDraw(Canvas canvas,Paint paint){
        //覆写的方法
    }
}
