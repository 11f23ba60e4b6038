package com.lansaria.ttf2;

import android.content.Context;
import android.widget.VideoView;

/**
 * The intro video view. It takes all the room its parent gives it, so the video fills the
 * screen.
 */
class TTF2VideoView extends VideoView {
	public TTF2VideoView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
