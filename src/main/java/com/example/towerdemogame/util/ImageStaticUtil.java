package com.example.towerdemogame.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.example.towerdemogame.MainActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片缩放与加载的静态工具
 */
public class ImageStaticUtil {

	/**
	 * Scales to exactly width x height, so the aspect ratio may change: a 100x50 source with a
	 * 20x20 target uses scales 0.2 and 0.4. The source is left as it is.
	 */
	public static Bitmap imgMatix(Bitmap bitmap, float width, float height) {
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		float scaleWidth = width / wid;
		float scaleHeight = height / hei;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix, true);
	}

	/**
	 * Scales the bitmap to the size of the rectangle.
	 */
	public static Bitmap imgMatix(Bitmap bitmap, RectF rect) {
		return imgMatix(bitmap, rect.width(), rect.height());
	}

	/**
	 * Loads an asset laid out for an 800x480 screen and scales it to this one, as
	 * MySurfaceView.getToTran800xp does, but without a View.
	 */
	public static Bitmap getToTran800xp(String path) {
		Bitmap bit = getImageFromAssetsFile(path);
		return imgMatix(bit, bit.getWidth() * MainActivity.width / 800, bit.getHeight() * MainActivity.height / 480);
	}

	/**
	 * Returns null if the asset cannot be opened.
	 */
	public static Bitmap getImageFromAssetsFile(String pathName) {
		Bitmap image = null;
		AssetManager am = MainActivity.getInstance().getResources().getAssets();
		try {
			InputStream is = am.open(pathName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}
}
