/*
 * Builds the default save record and checks whether its file exists in the app's files directory.
 * The record is one string of comma-ended name:value pairs, all set to 0. Hero, pet and
 * equipment-slot keys come first, each prefixed by its row index, followed by the bag and bagNum
 * keys and then round, coin, xslb and exp.
 */
package com.example.towerdemogame.util.record;

import android.content.Context;

import java.io.File;

public class InitRecord
{
	//背包中装备编号保存
	public static String[] bag = new String[]
	{ "bag1", "bag2", "bag3", "bag4", "bag5", "bag6", "bag7", "bag8", "bag9","bag10", "bag11", "bag12",
			"bag13", "bag14", "bag15", "bag16","bag17", "bag18", "bag19", "bag20", "bag21", "bag22" 
	};
	
	//单个装备的种类编号保存
	public static String[] bagNum=new String[]
	{	"bag1Num","bag2Num", "bag3Num", "bag4Num", "bag5Num", "bag6Num", "bag7Num", "bag8Num", "bag9Num", "bag10Num",
		"bag11Num", "bag12Num", "bag13Num", "bag14Num", "bag15Num", "bag16Num", "bag17Num", "bag18Num", "bag19Num", "bag20Num", "bag21Num", "bag22Num" 
	};

	//文件的路径和名字
	String rsName = "memory.txt";//文件名
	String memoryPath = "";

	//英雄数据的初始化
	String[] hero = new String[]
	{ "hero", "level","eattizhi", "eatliliang", "eatminjie", "eatzhili", "skilllevel1", "skilllevel2", "skilllevel3",
			"skilllevel4", "zhuangbei1", "zhuangbei2", "zhuangbei3", "zhuangbei4", "zhuangbei5", "zhuangbei6",
			"zhuangbei7", "zhuangbei8", "zhuangbei9", "iszhuansheng", "renpin"};

	/**
	 * Number of hero rows; with 21 hero keys this gives 105 entries, and the 5 pet rows of 12 keys
	 * give 60 more.
	 */
	public int heroNum = 5;

	//宠物的初始化
	String[] pet = new String[]
	{   "pet","peteattizhi", "peteatliliang", "peteatminjie", "peteatzhili", "jiacheng", "kind", "levelStar","skill1", "skill2",
			"skill3", "skill4" };
	
	public  int petNum = 5;
	
	//装备 (zbkind: the pet rows hold i+"kind" too, and a lookup takes the first match)
	String[] zhuangbei = new String[]
	{ "flag", "zbgongji", "zbbaolv", "zbbeishu", "zbyujilv", "zbyunjitime", "zbqieblood", "zbgongsu", "zbhealth",
			"zbmaiic", "zbshanbilv", "zbliliang", "zbzhili", "zbtizhi", "zbminjie", "zbspeed", "zbdefence" ,"zbkind","starlevel","zbskill"};
	
	/**
	 * Static, but each constructor call sets it to 20, the length of zhuangbei, so it stays 0
	 * until an InitRecord is built.
	 */
	public static int zbProNum;

	//装备栏共有9个
	public int zhuangbeilanNum = 9;
	
	public InitRecord(Context context){
		  zbProNum=zhuangbei.length;
		// getFilesDir is the directory openFileOutput writes to, so memoryPath plus rsName is
		// where FileService.saveFile puts a file named memory.txt.
		memoryPath=context.getFilesDir()+"/";
	}

	// 生成初始记录字符串，所有值都为0
	public  String initRecodrString()
	{
		// The string starts "0hero:0,0level:0," and holds 393 pairs in all, including 180 from 9
		// slots of 20 keys and 22 each for bag and bagNum.
		String recordString = "";
		for (int j = 0; j < heroNum; j++)// 每个英雄一行
			for (int i = 0; i < hero.length; i++)
				recordString += j + hero[i] + ":" + 0 + ",";
		for (int j = 0; j < petNum; j++)
			for (int i = 0; i < pet.length; i++)
				recordString += j + pet[i] + ":" + 0 + ",";
		//循环遍历装备栏的每一格
		for (int j = 0; j <zhuangbeilanNum; j++)
			for (int i = 0; i < zhuangbei.length; i++)
				recordString += j + zhuangbei[i] + ":" +  0 + ",";
		// 背包的初值
		for (int i = 0; i < bag.length; i++)
			recordString += bag[i]+ ":" +  0+ ",";
		// 背包的装备个数为0
		for (int i = 0; i < bagNum.length; i++)
			recordString += bagNum[i]+ ":" +  0+ ",";
		recordString += "round:0,";
		recordString += "coin:0,";
		recordString += "xslb:0,";
		recordString += "exp:0,";
		
		return recordString;
	}

	
	
	public  boolean fileIsExists()
	{
		File file = new File(memoryPath + rsName);
		//两种条件     文件存在 TRUE  不存在是FALSE
		if (file.exists())// 如果按路径指定的有文件 则返回TRUE 
		{
			System.out.println("fileexit");
			return true;
		} else
		{
			System.out.println("fileNOtexit");
			return false;

		}
	}

}
