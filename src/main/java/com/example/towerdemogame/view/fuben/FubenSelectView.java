/*
 * Stage-select grid of ten stages in 2 rows of 5, numbered 1 to 10 row by row. Each cell shows one
 * frame of a 12-frame strip. Stages above the cleared count passRound/10 get a lock overlay and
 * ignore taps. Tapping an unlocked stage opens FubenMainGameMenuView for that stage, and back
 * returns to MainCityView.
 */
package com.example.towerdemogame.view.fuben;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.view.MainCityView;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.viewutil.MyDefineView;

public class FubenSelectView extends MyDefineView {
	int w,h;
	ImageUtil iuRound;
	RectF[][] roundRect;
	int rw,rh;
	int[][] roundNum;
	int n,rs;
	int passRound;//通过的关卡
	public FubenSelectView(Context context) {
		super(context);
		MainActivity.mView=this;
		roundRect=new RectF[2][5];
		w=MainActivity.width;
		h=MainActivity.height;
		iuRound=new ImageUtil(ImageResource.system[9], 12, 1);
		// passRound is read from the saved record under the key "round".
		passRound=MainActivity.or.getNumber("round");
		roundNum=new int[2][5];
		n=0;
		for(int i=0;i<roundNum.length;i++){
			for(int j=0;j<roundNum[0].length;j++){
				n++;
				roundNum[i][j]=n;
			}
		}

		rw=w/8;
		rh=h/5;
		n=1;
		for(int i=0;i<roundRect.length;i++){
			for(int j=0;j<roundRect[0].length;j++){
				// Cells are w/8 wide and h/5 tall, starting at x = w/20 + j·w/5 and y = h/4 +
				// i·h/4. For example, with w = 800, column 2 starts at x = 360.
				roundRect[i][j]=new RectF(
					w/20+w*j/5, h/4+h*i/4, 
					w/20+w*j/5+rw, 
					h/4+h*i/4+rh);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint p=new Paint();
		for(int i=0;i<roundRect.length;i++){
			for(int j=0;j<roundRect[0].length;j++){
				p.setColor(0xff000000);

				// Frame index is the stage number minus one, so stage 1 uses frame 0.
				ImagePosition.centerRectDraw(canvas, p, roundRect[i][j], iuRound.getSpiltBit(roundNum[i][j]-1));
				// For example, passRound 35 gives 3 cleared stages, so stages 4 to 10 are drawn
				// locked.
				if(passRound/10<roundNum[i][j]){
					ImagePosition.centerRectDraw(canvas, p, roundRect[i][j], ImageResource.system[10]);
				}
				
			}
		}
		super.onDraw(canvas);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x=event.getX();
		float y=event.getY();
		for(int i=0;i<roundRect.length;i++){
			for(int j=0;j<roundRect[0].length;j++){
				if(roundRect[i][j].contains(x, y)){
					// rs is not assigned in this class and stays 0, so round equals the cell's
					// stage number.
					int round=roundNum[i][j]+rs*10;
					// This uses the same rule as the lock overlay, so only stages drawn unlocked
					// respond to a tap.
					if(passRound/10>=round){
						FubenMainGameMenuView mgv=new FubenMainGameMenuView(getContext(), round);
						changeView(mgv);
					}

				}
			}
		}
		invalidate();
		return super.onTouchEvent(event);
	}
	@Override
	public void back() {
		MainCityView mv=new MainCityView(getContext());
		mv.setFocusable(true);
		MainActivity.changeView(mv);
		super.back();
	}
}
