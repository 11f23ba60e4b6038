package com.example.towerdemogame.util.viewutil;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.util.ImageStaticUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * The View under MyDefineView: loads and scales asset images, and answers the toast events
 * with nothing until a page overrides them.
 */
public class ImageView extends View implements MFTEvent {

	public ImageView(Context context) {
		super(context);
	}

	public Bitmap getToTran800xp(String path) {
		Bitmap bit = getImageFromAssetsFile(path);
		// Assets are laid out for an 800x480 screen and scaled to this one. For example a 100 px
		// wide image becomes 160 px on a 1280 wide screen.
		Bitmap bmp = ImageStaticUtil.imgMatix(bit, bit.getWidth() * MainActivity.width / 800, bit.getHeight() * MainActivity.height / 480);
		return bmp;
	}

	/**
	 * Returns null if the asset cannot be opened. The image is not scaled.
	 */
	public Bitmap getImageFromAssetsFile(String pathName) {
		Bitmap image = null;
		AssetManager am = getResources().getAssets();
		try {
			InputStream is = am.open(pathName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	public void onTouchButtonEvent() {

	}

	public void onTouchcancelEvent() {

	}
}
