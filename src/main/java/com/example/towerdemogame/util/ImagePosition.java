package com.example.towerdemogame.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 图片定位绘制
 */
public class ImagePosition {

	/**
	 * Draws the bitmap at its own size with its centre on the centre of the rectangle. It is not
	 * scaled, so callers that want it to fill the rectangle scale it first.
	 */
	public static void centerRectDraw(Canvas canvas, Paint paint, RectF rect, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, rect.centerX() - bitmap.getWidth() / 2f, rect.centerY() - bitmap.getHeight() / 2f, paint);
	}
}
