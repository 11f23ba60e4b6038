package com.example.towerdemogame.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 提示框、面板的边框绘制
 */
public class FrameDraw {

	/**
	 * Draws a panel over (x, y, x+w, y+h): the third and fourth arguments are the width and
	 * height. kind picks the style: 0 a light panel for dark text, 1 a dark panel for light text,
	 * 2 a half-transparent grey panel. Any other kind draws as 2. The caller's paint is not used.
	 */
	public static void drawFrame(int x, int y, int w, int h, Canvas canvas, int kind) {
		int fill;
		int border;
		switch (kind) {
		case 0:
			fill = 0xfff0e6c8;
			border = 0xff8b5a2b;
			break;
		case 1:
			fill = 0xd0000000;
			border = 0xffcd950c;
			break;
		default:
			fill = 0xc0a0a0a0;
			border = Color.WHITE;
			break;
		}
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF rect = new RectF(x, y, x + w, y + h);
		float r = h / 12f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fill);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(border);
		canvas.drawRoundRect(rect, r, r, paint);
	}
}
