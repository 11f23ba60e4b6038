/*
 * Shop screen that registers itself as view 6 and hands drawing and touches to a KindOfShop built
 * with 0; back returns to the main city view.
 */
package com.example.towerdemogame.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.util.viewutil.MyDefineView;

/**
 * 商店选择界面
 */
public class ShopView extends MyDefineView {

	// 商店选择
	KindOfShop kfs;

	public ShopView(Context context) {
		super(context);
		MainActivity.viewId = 6;
		MainActivity.mView = this;
		kfs = new KindOfShop(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		kfs.shopDraw(canvas, paint);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The shop handles the touch first, then invalidate() redraws it with any new state.
		kfs.onTouch(event);
		this.invalidate();
		return super.onTouchEvent(event);
	}
	@Override
	public void back(){
		MainCityView mv = new MainCityView(getContext());
		mv.setFocusable(true);
		MainActivity.changeView(mv);
		super.back();
	}
}
