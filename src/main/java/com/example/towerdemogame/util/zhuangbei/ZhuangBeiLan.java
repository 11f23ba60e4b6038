/*
 * Holds one slot's stats: Zhuangbei.addToZBL sets starlevel, kind, zbSkill and flag and adds to
 * the stat fields, while each instance gets its own zbpro array sized by InitRecord.zbProNum.
 */
package com.example.towerdemogame.util.zhuangbei;

import com.example.towerdemogame.util.record.InitRecord;

public class ZhuangBeiLan {
	public int[]zbpro;
	public int starlevel;
	public int kind;
	public int zbSkill;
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
	public int flag;
	public ZhuangBeiLan(){
		zbpro=new int[InitRecord.zbProNum];
	}
}
