package com.example.towerdemogame.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片旋转
 */
public class bitMapRotate {

	/**
	 * Returns a new bitmap turned by degree about its centre; the source is not changed. 180
	 * keeps the size, other angles give a larger bounding box.
	 */
	public static Bitmap rotateBitmap(float degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}
}
