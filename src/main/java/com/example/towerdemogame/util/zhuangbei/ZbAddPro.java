/*
 * Holds integer stat fields, all starting at zero, and a static zbpro array sized by
 * InitRecord.zbProNum, which each new instance replaces with a fresh zeroed array.
 */
package com.example.towerdemogame.util.zhuangbei;

import com.example.towerdemogame.util.record.InitRecord;

public class ZbAddPro {
	public int zbgongji;
	public int zbdefence;
	public int zbhealth;
	public int zbmaiic;
	public int zbzhili;
	public int zbtizhi;
	public int zbliliang;
	public int zbminjie;
	public int zbgongsu;
	public int zbspeed;
	public int zbbaolv;
	public int zbbeishu;
	public int zbshanbilv;
	public int zbqieblood;//吸血
	public int zbyujilv;
	public int zbyunjitime;//晕击时间
	public static int[]zbpro;
	public ZbAddPro(){
		zbpro=new int[InitRecord.zbProNum];
	}

}
