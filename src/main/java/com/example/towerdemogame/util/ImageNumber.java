package com.example.towerdemogame.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片数字：用一张横排 0-9 十个数字的图画出整数
 */
public class ImageNumber {

	/**
	 * Draws number left to right, the first digit's top-left at (x, y). Each digit is a tenth of
	 * the strip's width and its full height.
	 */
	public static void drawNumber(Bitmap bitmap, int number, Canvas canvas, float x, float y) {
		String str = String.valueOf(number);
		int w = bitmap.getWidth() / 10;
		int h = bitmap.getHeight();
		for (int i = 0; i < str.length(); i++) {
			int d = str.charAt(i) - '0';
			Rect src = new Rect(d * w, 0, d * w + w, h);
			RectF dst = new RectF(x + i * w, y, x + i * w + w, y + h);
			canvas.drawBitmap(bitmap, src, dst, null);
		}
	}
}
