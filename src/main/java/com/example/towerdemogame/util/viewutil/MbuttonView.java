/*
 * A Button whose constructor and onDraw only pass through to Button, so it draws like a plain
 * Button.
 */
package com.example.towerdemogame.util.viewutil;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.Button;

public class MbuttonView extends Button {

	public MbuttonView(Context context) {
		super(context);
	}
    @Override
    protected void onDraw(Canvas canvas){
    	super.onDraw(canvas);
    }
}
