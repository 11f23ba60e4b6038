package com.example.towerdemogame.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 切图工具：把一张图按列、行切成等大的帧，帧号按行排列（index = row*cols + col）
 */
public class ImageUtil {
	Bitmap bitmap;//整张图
	Bitmap[] frames;//切好的帧
	/**
	 * Size of one frame.
	 */
	public int width, height;

	/**
	 * Keeps the whole sheet as a single frame until bitmapSpilt is called.
	 */
	public ImageUtil(Bitmap bitmap) {
		this.bitmap = bitmap;
		bitmapSpilt(0, 1, 1);
	}

	public ImageUtil(Bitmap bitmap, int cols, int rows) {
		this.bitmap = bitmap;
		bitmapSpilt(0, cols, rows);
	}

	public ImageUtil(int cols, int rows, Bitmap bitmap) {
		this.bitmap = bitmap;
		bitmapSpilt(0, cols, rows);
	}

	/**
	 * Cuts the sheet again into cols x rows frames and returns frame index.
	 */
	public Bitmap bitmapSpilt(int index, int cols, int rows) {
		width = bitmap.getWidth() / cols;
		height = bitmap.getHeight() / rows;
		frames = new Bitmap[cols * rows];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				frames[i * cols + j] = Bitmap.createBitmap(bitmap, j * width, i * height, width, height);
			}
		}
		return frames[index];
	}

	public Bitmap getSpiltBit(int index) {
		return frames[index];
	}

	/**
	 * Draws frame index at its own size with its top-left at (x, y). An index outside the frames,
	 * such as the 100 that idle effects start at, draws nothing.
	 */
	public void draw(int index, Canvas canvas, Paint paint, float x, float y) {
		if (index < 0 || index >= frames.length) {
			return;
		}
		canvas.drawBitmap(frames[index], x, y, paint);
	}
}
