/*
 * Shows the saved inventory as a 4 by 5 grid of cells and lets a touch on a filled cell open a
 * confirm or cancel dialog to equip or use it. Each cell maps to an index in MainActivity.or.bag,
 * whose rows hold an item code and a count. Codes below 100 are equipment and codes of 100 or more
 * are items, and this split picks both the icon sheet and the action. The constructor must run
 * before onDraw or onTouch, because it builds every rectangle. Changes are written back through
 * writeMemory so they persist.
 */
package com.example.towerdemogame.game.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.util.FrameDraw;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.record.InitRecord;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.zhuangbei.Zhuangbei;

/**
 * 背包类，负责管理背包
 * [4][5]
 * 			0.穿上装备
 * 			1.使用道具
 *     类型|类型数量
 *     对象数组的存储为类型:+1,如0，存为1
 */
public class Bag{

	/**
	 * The grid area sits inside bg, which is inset by a tenth of the screen on each side; back is
	 * a small box just above its top-right corner.
	 */
	RectF bg;
	RectF back;
	RectF[][] bagRect = new RectF[4][5];
	/**
	 * Grid cell to bag index, filled row-major as i*5+j, so it covers 0 to 19; indices 20 and 21
	 * are reserved for items put to use.
	 */
	int[][] bagRectNum;
	/**
	 * 是否使用背包
	 */
	boolean useBag;
	/**
	 * The cell whose dialog is open; it is only read while useBag is true.
	 */
	int rowIndex;
	int colIndex;
	RectF conform;   //使用或装备背包里的物品
	RectF cancel;
	/**
	 * 表示该物品的行为，
	 * 0.穿上装备
	 * 1.使用道具
	 */
	int bagAction;
	/**
	 * 是否显示背包
	 */
	boolean show;
	public Bag(){
		int width = MainActivity.width;
		int height = MainActivity.height;
		bg = new RectF(width/10, height/10, width-width/10, height-height/10);
		back = new RectF(bg.right-width/20, bg.top-height/15, bg.right,bg.top);
		// With an 800 by 480 screen, bg is (80,48,720,432), so each cell is 128 wide and 96 tall.
		float gap = bg.width()/bagRect[0].length;
		float gap1 = bg.height()/bagRect.length;
	    for(int i=0;i<bagRect.length;i++){
			for(int j=0;j<bagRect[i].length;j++){
					// The -2 leaves a visible gap between cells; for example cell [1][2] becomes
					// (336,144,462,238) in that 800 by 480 case.
					bagRect[i][j] = new RectF(bg.left+j*gap,bg.top+i*gap1,bg.left+(j+1)*gap-2,bg.top+(i+1)*gap1-2);
			}
		}
	    //bagRectNum用来存放物品的key
	    bagRectNum = new int[4][5];
	    int count = 0;
	    for(int i=0;i<bagRectNum.length;i++){
			for(int j=0;j<bagRectNum[i].length;j++){
					bagRectNum[i][j] = count;
					count++;
			}
		}
	    // Uses integer division: for a width of 800, width/3/4 is 66 and half of it is 33, so
	    // confirm spans x 301 to 367 and cancel spans 433 to 499, both from y 272 to 296 when the
	    // height is 480.
	    conform = new RectF(width/2-width/3/4-width/3/4/2, height*2/3-height/10, width/2-width/3/4+width/3/4/2, height*2/3-height/20);
	    cancel = new RectF(width/2+width/3/4-width/3/4/2, height*2/3-height/10, width/2+width/3/4+width/3/4/2, height*2/3-height/20);
	}
	
	/**
	 * 画背包
	 * @param canvas
	 * @param paint
	 */
	public void onDraw(Canvas canvas,Paint paint){
		if(show){
			ImagePosition.centerRectDraw(canvas, paint, back,ImageResource.system[3] );
		    for(int i=0;i<bagRect.length;i++){
			    for(int j=0;j<bagRect[i].length;j++){
					paint.setColor(Color.WHITE);
					canvas.drawRect(bagRect[i][j], paint);
					// A slot with a count of zero or less is left as a blank white cell.
					if(MainActivity.or.bag[bagRectNum[i][j]][1]>0 && MainActivity.or.bag[bagRectNum[i][j]][0]<100){  //大于0的时候才进行绘制，否则不绘制
			    		// Equipment codes are 1-based, so code 1 takes image 0 from the equipment
			    		// sheet.
			    		Bitmap bit = KindOfShop.iu.getSpiltBit(MainActivity.or.bag[bagRectNum[i][j]][0]-1);
			    		ImagePosition.centerRectDraw(canvas, paint, bagRect[i][j], bit);
			    		paint.setTextAlign(Align.CENTER);
			    		paint.setTextSize(20f);
			    		paint.setColor(0xffcd0000);
			    		canvas.drawText(MainActivity.or.bag[bagRectNum[i][j]][1]+"", bagRect[i][j].centerX(), bagRect[i][j].centerY(), paint);
					}
			        else if(MainActivity.or.bag[bagRectNum[i][j]][1]>0 && MainActivity.or.bag[bagRectNum[i][j]][0]>=100){
			        	// Item codes start at 100, and code-101 is the index in the second sheet,
			        	// so code 101 takes image 0.
			        	Bitmap bit = KindOfShop.iu2.getSpiltBit(MainActivity.or.bag[bagRectNum[i][j]][0]-1-100);
			    		ImagePosition.centerRectDraw(canvas, paint, bagRect[i][j], bit);
			    		paint.setTextAlign(Align.CENTER);
			    		paint.setTextSize(20f);
			    		paint.setColor(0xffcd0000);
			    		canvas.drawText(MainActivity.or.bag[bagRectNum[i][j]][1]+"", bagRect[i][j].centerX(), bagRect[i][j].centerY(), paint);
			        }
				}
		    }
		    // Drawn after the grid so the dialog sits on top of the cells.
		    useBageToast(canvas, paint);
		}
	}
	
	/**
	 * 判断点击点是否在方块图标
	 * 上
	 * @param event
	 */
	public void onTouch(MotionEvent event){
		float x = event.getX();
		float y = event.getY();
		if(show){
		    //是否正在显示使用提示
		    if(useBag){
		    	//使用背包或装备共用的部分
		    	if(conform.contains(x, y)){
		    		//点击了确定
		    		
		    		if(bagAction==0){
		    			//穿上装备
		    			int level = (MainActivity.or.bag[bagRectNum[rowIndex][colIndex]][0]-1)/9;
		    			// Codes are 1-based (star*9+kind+1), so the kind below is (code-1)%9+1. Code 12 gives
		    			// level 1 and kind 3, which becomes Zhuangbei(2, 1); code 9 gives Zhuangbei(8, 0).
		    			int kind = MainActivity.or.bag[bagRectNum[rowIndex][colIndex]][0]-level*9;
		    			System.out.println(MainActivity.or.bag[bagRectNum[rowIndex][colIndex]][0]);
		    			System.out.println("kind"+kind);
		    			System.out.println("level"+level);
		    			Zhuangbei zb = new Zhuangbei(kind-1, level);
		    			//装备成功则数量减一
		    			if(MainActivity.or.addZhuangbei(zb)){
		    				MainActivity.or.bag[bagRectNum[rowIndex][colIndex]][1]--;
		    				// The new count is saved before the emptiness check, so a slot that
		    				// reaches 0 stores both a count of 0 and a code of 0.
		    				MainActivity.or.writeMemory(InitRecord.bagNum[bagRectNum[rowIndex][colIndex]], MainActivity.or.bag[bagRectNum[rowIndex][colIndex]][1]);
		    				//消减数量
						    if(MainActivity.or.bag[bagRectNum[rowIndex][colIndex]][1]<=0){
						    	//移除背包，更新背包
						    	MainActivity.or.writeMemory(InitRecord.bag[bagRectNum[rowIndex][colIndex]], 0);
						    	MainActivity.or.bag[bagRectNum[rowIndex][colIndex]][0] = 0;
						    }
						    //刷新
						    HeroProView.reflush();
		    			}
		    		}else if(bagAction==1){
		    			//使用道具
		    			int choose = MainActivity.or.bag[bagRectNum[rowIndex][colIndex]][0]-100;
		    			// choose is at least 0 here, because only codes of 100 or more reach this
		    			// branch.
		    			if(choose<=3 && choose>0){
		    				//放入20号位
		    				MainActivity.or.bag[20] = MainActivity.or.bag[bagRectNum[rowIndex][colIndex]];
		    				MainActivity.or.writeMemory(InitRecord.bag[20], MainActivity.or.bag[20][0]);
		    				MainActivity.or.writeMemory(InitRecord.bagNum[20], MainActivity.or.bag[20][1]);
		    			}else if(choose<=6){
		    				//放入21号位
		    				MainActivity.or.bag[21] = MainActivity.or.bag[bagRectNum[rowIndex][colIndex]];
		    				MainActivity.or.writeMemory(InitRecord.bag[21], MainActivity.or.bag[21][0]);
		    				MainActivity.or.writeMemory(InitRecord.bagNum[21], MainActivity.or.bag[21][1]);
		    			}else if(choose==7){
		    				//放入20号位
		    				MainActivity.or.bag[20] = MainActivity.or.bag[bagRectNum[rowIndex][colIndex]];
		    				MainActivity.or.writeMemory(InitRecord.bag[20], MainActivity.or.bag[20][0]);
		    				MainActivity.or.writeMemory(InitRecord.bagNum[20], MainActivity.or.bag[20][1]);
		    			}else if(choose==8){
		    				//放入21号位
		    				MainActivity.or.bag[21] = MainActivity.or.bag[bagRectNum[rowIndex][colIndex]];
		    				MainActivity.or.writeMemory(InitRecord.bag[21], MainActivity.or.bag[21][0]);
		    				MainActivity.or.writeMemory(InitRecord.bagNum[21], MainActivity.or.bag[21][1]);
		    			}
		    			
		    		}
		    		
		    		// The dialog closes after confirm whatever the action did.
		    		useBag = false;
		    	}else if(cancel.contains(x, y)){
		    		//点击了取消
		    		
		    		useBag = false;
		    	}
		    }else{
		    	//不使用背包，在4*5中判断点击位置
			    for(int i=0;i<bagRectNum.length;i++){
					for(int j=0;j<bagRectNum[i].length;j++){
						if(bagRect[i][j].contains(x, y)){
								// Only slots with a positive count open the dialog, and the code
								// picks bagAction: below 100 means equip and 100 or more means
								// use.
								if(MainActivity.or.bag[bagRectNum[i][j]][1]>0 && MainActivity.or.bag[bagRectNum[i][j]][0]<100){
									//小于100是装备，100以后是物品
									bagAction = 0;
									rowIndex = i;
									colIndex = j;
									useBag = true;
						    		
								}
								else if(MainActivity.or.bag[bagRectNum[i][j]][1]>0 && MainActivity.or.bag[bagRectNum[i][j]][0]>=100){
									bagAction = 1;
									rowIndex = i;
									colIndex = j;
									useBag = true;
								}
						}
					}
			    }
		    }
		}
    }
	
	
	/**
	 * 提示,点击是否使用该装备
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void useBageToast(Canvas canvas,Paint paint){
		// Draws only while a selection is pending, so the text changes with bagAction and the
		// labels sit at the bottom centre of the confirm and cancel boxes.
		if(useBag){
			//绘制背景
			FrameDraw.drawFrame(MainActivity.width/3, MainActivity.height/3, 
					            MainActivity.width/3, MainActivity.height/3, canvas, 2);
			
			paint.setTextAlign(Align.CENTER);
			paint.setColor(Color.BLACK);
			paint.setTextSize(18f);
			if(bagAction==0){
				canvas.drawText("\ufffd\u01f7\ufffd\u02b9\ufffd\ufffd\u05f0\ufffd\ufffd", MainActivity.width/2, MainActivity.height/2, paint);
			    canvas.drawText("\u02b9\ufffd\ufffd", conform.centerX(), conform.bottom, paint);
			    canvas.drawText("\u0221\ufffd\ufffd", cancel.centerX(), cancel.bottom, paint);
			}else if(bagAction==1){
				canvas.drawText("\ufffd\u01f7\ufffd\ufffd\ufffd\ufffd\u00ff\ufffd\u077c\ufffd", MainActivity.width/2, MainActivity.height/2, paint);
			    canvas.drawText("\ufffd\ufffd\ufffd\ufffd", conform.centerX(), conform.bottom, paint);
			    canvas.drawText("\u0221\ufffd\ufffd", cancel.centerX(), cancel.bottom, paint);
			}
		}
	}
}
