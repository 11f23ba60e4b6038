package com.example.towerdemogame.util.viewutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.example.towerdemogame.util.ImageStaticUtil;

/**
 * The View under MyDefineView: loads and scales asset images, and answers the toast events
 * with nothing until a page overrides them.
 */
public class ImageView extends View implements MFTEvent {

	public ImageView(Context context) {
		super(context);
	}

	/**
	 * Assets are laid out for an 800x480 screen and scaled to this one.
	 */
	public Bitmap getToTran800xp(String path) {
		return ImageStaticUtil.getToTran800xp(path);
	}

	/**
	 * Returns null if the asset cannot be opened. The image is not scaled.
	 */
	public Bitmap getImageFromAssetsFile(String pathName) {
		return ImageStaticUtil.getImageFromAssetsFile(pathName);
	}

	public void onTouchButtonEvent() {

	}

	public void onTouchcancelEvent() {

	}
}
