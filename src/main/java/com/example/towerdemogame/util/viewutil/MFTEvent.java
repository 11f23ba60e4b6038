/*
 * Callbacks that MyDefineToast calls when the confirm or cancel button of its event toast is
 * tapped, plus a loader for asset images.
 */
package com.example.towerdemogame.util.viewutil;

import android.graphics.Bitmap;

/**
 * 自定义事件接口,作用是使util类的事件可以回调至mainView
 * */
public interface MFTEvent {
	/**一般的点击事件接口*/
	public abstract void onTouchButtonEvent();
	public abstract void onTouchcancelEvent();
	public abstract Bitmap getImageFromAssetsFile(String pathName);
}
