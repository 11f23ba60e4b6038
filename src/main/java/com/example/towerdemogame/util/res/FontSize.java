package com.example.towerdemogame.util.res;

import com.example.towerdemogame.MainActivity;

/**
 * 按屏幕大小算出的字号和位置
 * Sizes are worked out from MainActivity.width and height on each call, so they follow a change
 * of screen size.
 */
public class FontSize {
	public static int fontlarge = setSize(5);//大字
	public static int fontMiddle = setSize(4);//中字
	public static int fontSmall = setSize(3);//小字

	/**
	 * n percent of the screen height: setSize(100) is the height itself.
	 */
	public static int setSize(int n) {
		return n * MainActivity.height / 100;
	}

	/**
	 * x of column n when the width is split into 40 columns: getFG40Width(20) is half the width.
	 */
	public static int getFG40Width(int n) {
		return n * MainActivity.width / 40;
	}

	/**
	 * y of row n when the height is split into 24 rows.
	 */
	public static int getFG24Height(int n) {
		return n * MainActivity.height / 24;
	}
}
