/*
 * Holds shared game constants, such as 60-pixel cells and the record file name, plus static state
 * any class can change: two lists and the round counter, which starts at 0.
 */
package com.example.towerdemogame.util.DF;

import com.example.towerdemogame.game.role.Bullet1;
import com.example.towerdemogame.util.rolesprite.rolesprite;

import java.util.ArrayList;
import java.util.List;

public class DF {
	public static final int imgx=4;
	public static final int imgy=4;
	public static final int eneimgx=4;
	public static final int eneimgy=4;
	public static final int heroimgx=4;
	public static final int heroimgy=1;
	public static final int petimgx=4;
	public static final int petimgy=4;
	public static final int cellWidth=60;//每格的宽度
	public static final int cellHeight=60;//每格的高度
	/**
	 * Every user of DF shares these lists for the life of the process, with no synchronization.
	 */
	public static List<rolesprite> spriteArray = new ArrayList<rolesprite>();
	public static List<Bullet1> bulletArrayKind1=new ArrayList<Bullet1>();
	public static final int speed=3;

	public static final String rsName="memory.txt";
	public static int round=0;//关卡数
	
}
