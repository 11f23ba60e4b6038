/*
 * Holds the audio constants MuAuPlayer uses: its two load states, the raw resources for menu
 * music, and the numbers a0 to a22 that identify sound effects.
 */
package com.example.towerdemogame.util.sound;

import com.lansaria.game1.R;

public class MUAU {
	/**
	 * DIS and LOAD are the two values of MuAuPlayer.auStatus. DIS means no SoundPool is loaded.
	 */
	public static int DIS = 0;
	public static int LOAD = 1;


	/**
	 * This array is indexed by the menu index given to MuAuPlayer.loadMusicData. Only index 0
	 * exists here.
	 */
	public static int menus[] = new int[]{
		R.raw.menu
	};

	/**
	 * For a0 to a5 the number also forms the asset name sound/a<i>.wav that loadAudioData reads.
	 */
	public static int a0 = 0;
	public static int a1 = 1;
	public static int a2 = 2;
	public static int a3 = 3;
	public static int a4 = 4;
	public static int a5 = 5;
	public static int a6 = 6;
	public static int a7 = 7;
	public static int a8 = 8;
	public static int a9 = 9;
	public static int a10 = 10;
	public static int a11 = 11;
	public static int a12 = 12;
	public static int a13 = 13;
	public static int a14 = 14;
	public static int a15 = 15;
	public static int a16 = 16;
	public static int a17 = 17;
	public static int a18 = 18;
	public static int a19 = 19;
	public static int a20 = 20;
	public static int a21 = 21;
	public static int a22 = 22;

}
