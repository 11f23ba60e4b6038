package com.lansaria.ttf2.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.lansaria.ttf2.GameBridge;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws and measures text for the native renderer. Lines break at '\n' and, when a width is
 * given, between words so that each line fits it.
 */
public class Cocos2dxBitmap {
	/**
	 * Horizontal alignment is the low four bits of the alignment value: 2 is right, 3 is centre,
	 * anything else is left. Lines always start at the top.
	 */
	private static final int HORIZONTAL_ALIGN_RIGHT = 2;
	private static final int HORIZONTAL_ALIGN_CENTER = 3;

	/**
	 * The text is drawn with system typefaces, so nothing is read through the context.
	 */
	public static void setContext(Context context) {
	}

	/**
	 * Draws the text in argbColor on a transparent bitmap and hands its pixels, 4 bytes per pixel
	 * in R, G, B, A order, row by row, to GameBridge.nativeInitBitmapDC. A width or height of 0
	 * takes the size of the text; a size below 1 pixel becomes 1, so an empty text still gives a
	 * bitmap.
	 */
	public static void createTextBitmap(String text, String fontName, float fontSize, int height, int width, int alignment, int argbColor) {
		Paint paint = newPaint(Typeface.create(fontName, Typeface.NORMAL), fontSize);
		paint.setColor(argbColor);
		List<String> lines = splitLines(text, paint, width);
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		int lineHeight = metrics.descent - metrics.ascent;

		int bitmapWidth = width > 0 ? width : (int) Math.ceil(widest(lines, paint));
		int bitmapHeight = height > 0 ? height : lines.size() * lineHeight;
		Bitmap bitmap = Bitmap.createBitmap(Math.max(bitmapWidth, 1), Math.max(bitmapHeight, 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		int horizontal = alignment & 0x0F;
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			float x = 0;
			if (horizontal == HORIZONTAL_ALIGN_RIGHT) {
				x = bitmapWidth - paint.measureText(line);
			} else if (horizontal == HORIZONTAL_ALIGN_CENTER) {
				x = (bitmapWidth - paint.measureText(line)) / 2;
			}
			canvas.drawText(line, x, i * lineHeight - metrics.ascent, paint);
		}

		byte[] pixels = new byte[bitmap.getWidth() * bitmap.getHeight() * 4];
		bitmap.copyPixelsToBuffer(ByteBuffer.wrap(pixels));
		GameBridge.nativeInitBitmapDC(bitmap.getWidth(), bitmap.getHeight(), pixels);
	}

	/**
	 * The width of the widest line.
	 */
	public static float measureString(String text, float fontSize) {
		Paint paint = newPaint(Typeface.DEFAULT, fontSize);
		return widest(splitLines(text, paint, 0), paint);
	}

	/**
	 * The height of the text with its lines broken to fit width.
	 */
	public static float measureStringHeight(String text, float fontSize, float width) {
		Paint paint = newPaint(Typeface.DEFAULT, fontSize);
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		return splitLines(text, paint, width).size() * (metrics.descent - metrics.ascent);
	}

	private static Paint newPaint(Typeface typeface, float fontSize) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(typeface);
		paint.setTextSize(fontSize);
		return paint;
	}

	private static float widest(List<String> lines, Paint paint) {
		float widest = 0;
		for (String line : lines) {
			widest = Math.max(widest, paint.measureText(line));
		}
		return widest;
	}

	/**
	 * Splits at '\n', then, when width is above 0, puts as many words on a line as fit. A word
	 * wider than the width gets a line of its own.
	 */
	private static List<String> splitLines(String text, Paint paint, float width) {
		List<String> lines = new ArrayList<String>();
		for (String paragraph : text.split("\n", -1)) {
			if (width <= 0) {
				lines.add(paragraph);
				continue;
			}
			String line = "";
			for (String word : paragraph.split(" ", -1)) {
				String candidate = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && paint.measureText(candidate) > width) {
					lines.add(line);
					line = word;
				} else {
					line = candidate;
				}
			}
			lines.add(line);
		}
		return lines;
	}
}
