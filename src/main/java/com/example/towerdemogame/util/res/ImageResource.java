package com.example.towerdemogame.util.res;

import android.graphics.Bitmap;

import com.example.towerdemogame.util.jxplist.JXPlist;

/**
 * 全局图片资源，由LoadingView分配并载入
 */
public class ImageResource {
	public static Bitmap[] enemy;//怪物
	public static Bitmap[] bullet;//子弹
	public static Bitmap[] hero;//英雄
	public static Bitmap[] pet;//宠物
	public static Bitmap[] skill;//技能图标
	public static Bitmap[] system;//系统图片
	public static Bitmap[] tower;//塔
	public static Bitmap[] number;//数字
	public static Bitmap[] effect;//特效
	public static JXPlist baozha;//爆炸plist
	public static Bitmap[] baozhabit;//爆炸帧
}
