/*
 * Shows the city hub screen. It splits the screen into a three by three grid of equal cells and
 * maps cells to destinations: dungeon select, shop, the infinite tower game, the pet area and
 * round select. Touches act only while the mft dialog is hidden. The pet area costs takeCoin from
 * the shared HeroProView.coin, confirmed through an mft prompt, and back returns to HeroProView.
 */
package com.example.towerdemogame.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.viewutil.MyDefineView;
import com.example.towerdemogame.view.fuben.FubenSelectView;
import com.example.towerdemogame.view.towersinfinite.towerInfiniteMainGame;

public class MainCityView extends MyDefineView{

	RectF fubenArea,game,shop,petArea,nfiniteTower,go ,area[][];
	int takeCoin = 5000;
	public MainCityView(Context context) {
		super(context);
		MainActivity.viewId = 3;
		MainActivity.mView = this;
		backGround = getToTran800xp("ui/maincitybg.png");
		// Cells are indexed as area[row][column]; on a 900 by 600 screen area[2][2] runs from
		// (600, 400) to (900, 600).
		area = new RectF[3][3];
		for(int i=0;i<area.length;i++){
			for(int j=0;j<area[0].length;j++){
				area[i][j] = new RectF(MainActivity.width*j/3,
						MainActivity.height*i/3, 
						MainActivity.width*(j+1)/3, 
						MainActivity.height*(i+1)/3);
			}
		}
		
		// Middle left, middle right and bottom middle get no destination, and the game cell is
		// matched but does nothing.
		fubenArea      = area[0][0];
		game   = area[0][1];
		shop       = area[0][2];
		nfiniteTower  = area[1][1];
		petArea     = area[2][0];
		go    = area[2][2];
	}
	Bitmap goImg; 
	@Override
	protected void onDraw(Canvas canvas) {
    
		Paint paint = new Paint();
		canvas.drawBitmap(backGround, 0,0, paint);
		paint.setColor(Color.GREEN);
		canvas.drawRect(fubenArea, paint);
		canvas.drawRect(shop, paint);
		canvas.drawRect(petArea, paint);
		canvas.drawRect(go,paint);
		canvas.drawRect(nfiniteTower,paint);
		paint.setColor(Color.BLACK);
		canvas.drawText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",fubenArea.centerX(),fubenArea.centerY(),paint);
		canvas.drawText("",shop.centerX(),shop.centerY(),paint);
		canvas.drawText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",petArea.centerX(),petArea.centerY(),paint);
		ImagePosition.centerRectDraw(canvas, paint, go, ImageResource.system[15]);
		super.onDraw(canvas);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		float x = event.getX(),y = event.getY();
		// While the dialog shows, taps trigger no navigation but still cause a redraw.
		if(!mft.stateShow){
			if(fubenArea.contains(x, y)){
				// The dungeon screen opens only once the stored round reaches 10.
				if(MainActivity.or.getNumber("round")>=10){
					FubenSelectView fsv = new FubenSelectView(getContext());
					changeView(fsv);
				}else{
					mft.setText("");
				}
				
			}else if(game.contains(x, y)){
				
			}else if(shop.contains(x, y)){
				ShopView sv = new ShopView(getContext());
				changeView(sv);
				
			}else if(nfiniteTower.contains(x, y)){
				changeView(new towerInfiniteMainGame(getContext()));
			}else if(petArea.contains(x, y)){
				// Opens a confirm prompt with event id 0, which onTouchButtonEvent handles.
				mft.setEventText(this, ""+takeCoin+"", 0);
			}else if(go.contains(x, y)){
				RoundSelectView rsv = new RoundSelectView(getContext());
				changeView(rsv);
			} 
		}
		invalidate();
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void back() {
		HeroProView hsv = new HeroProView(getContext());
		hsv.setFocusable(true);
		MainActivity.changeView(hsv);
		super.back();
	}
	@Override
	public void onTouchButtonEvent() {
		System.out.println("");
		if(mft.eventId==0){
			// Deducts and saves the cost before switching to the pet area; for example 12000 coins
			// become 7000, stored under "coin". With fewer coins only a message is set.
			if(HeroProView.coin>=takeCoin){
				HeroProView.coin -= takeCoin;
				MainActivity.or.writeMemory("coin", HeroProView.coin);
				PetAreaView pav = new PetAreaView(getContext());
				changeView(pav);
			}else{
				mft.setText("");
			}
		}
		
		super.onTouchButtonEvent();
	}
}
