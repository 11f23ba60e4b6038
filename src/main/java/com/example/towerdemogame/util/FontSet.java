package com.example.towerdemogame.util;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 文字排版
 */
public class FontSet {

	/**
	 * Breaks text into lines of at most num characters and draws each centred on x. The first
	 * baseline is y and each next line is one text size lower. The paint keeps its colour; its
	 * size and alignment are put back afterwards.
	 */
	public static void drawCenterText(String text, float size, int num, Canvas canvas, Paint paint, float x, float y) {
		float oldSize = paint.getTextSize();
		Paint.Align oldAlign = paint.getTextAlign();
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i * num < text.length(); i++) {
			String line = text.substring(i * num, Math.min(text.length(), i * num + num));
			canvas.drawText(line, x, y + i * size, paint);
		}
		paint.setTextSize(oldSize);
		paint.setTextAlign(oldAlign);
	}
}
