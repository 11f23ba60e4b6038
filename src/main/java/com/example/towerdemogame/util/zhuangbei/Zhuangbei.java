/*
 * Rolls random stats for one item from a kind (0 to 8) and a starlevel, storing them in its own
 * ZhuangBeiLan, then addToZBL merges them into another ZhuangBeiLan. The constructor does the
 * rolling, so it always runs before addToZBL. addToZBL reads the stored kind and starlevel again
 * and copies only the fields that the constructor's matching branch and starlevel thresholds
 * rolled.
 */
package com.example.towerdemogame.util.zhuangbei;

public class Zhuangbei {
	/**
	 * Holds this item's rolled values; stat fields not rolled for its kind stay at zero.
	 */
	public ZhuangBeiLan zhuangbeilan;
	/**
	 * Kept so that addToZBL picks the same branch and thresholds that the constructor used.
	 */
	int kind;
	int starlevel;
	public Zhuangbei(int kind,int starlevel){
		zhuangbeilan=new ZhuangBeiLan();
		this.kind=kind;
		this.starlevel=starlevel;
		
		// Each stat is a base plus a random term scaled by starlevel; a kind outside 0 to 8
		// matches no case and rolls nothing.
		switch(kind){
		case 0://帽子
			// The (int) cast applies only to the roll, giving r from 30 to 329, and multiplying
			// before dividing means truncation happens once: at starlevel 2 this is 20*r/100+10,
			// so 16 to 75.
			zhuangbeilan.zbtizhi+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			zhuangbeilan.zbliliang+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			zhuangbeilan.zbminjie+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			// At starlevel 3 this is 15*r/200 with no base, so 2 to 24.
			if(starlevel>=3)zhuangbeilan.zbshanbilv += starlevel*5 *(int)(Math.random()*300+30)/200;
			if(starlevel>=4)zhuangbeilan.zbqieblood += starlevel*1 *(int)(Math.random()*300+30)/200+2;
			break;
		case 1:
			zhuangbeilan.zbdefence+=starlevel*10*starlevel*(int) (Math.random()*300+30)/100+20;
			zhuangbeilan.zbhealth+=starlevel*50*starlevel*(int) (Math.random()*300+30)/100+100;
			// Grows with starlevel linearly, unlike the squared terms around it: at starlevel 2,
			// 10*r/100+10 gives 13 to 42.
			zhuangbeilan.zbtizhi+=starlevel*5	*(int) (Math.random()*300+30)/100+10;
			if(starlevel>=3)zhuangbeilan.zbshanbilv += starlevel*2 *(int)(Math.random()*300+30)/200;
			if(starlevel>=4)zhuangbeilan.zbqieblood += starlevel*1 *(int)(Math.random()*300+30)/200+2;
			break;
		case 2://衣服
			zhuangbeilan.zbhealth+=starlevel*100*starlevel*(int) (Math.random()*300+30)/100+200;
			zhuangbeilan.zbminjie+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			zhuangbeilan.zbtizhi+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			// starlevel/2 is integer division, so starlevel 3 gives 1*r/200+1, only 1 or 2.
			if(starlevel>=3)zhuangbeilan.zbbeishu += starlevel/2 *(int)(Math.random()*300+30)/200+1;
			if(starlevel>=4)zhuangbeilan.zbqieblood += starlevel*1 *(int)(Math.random()*300+30)/200+2;
			break;
		case 3://盾牌
			zhuangbeilan.zbdefence+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			zhuangbeilan.zbminjie+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			// Assigns rather than adds; at starlevel 1 the factor 1/2 is 0, so the result is
			// exactly 1, and at starlevel 2 it is 2*r/100+1, from 1 to 7.
			zhuangbeilan.zbspeed=starlevel/2*starlevel*(int) (Math.random()*300+30)/100+1;
			if(starlevel>=3)zhuangbeilan.zbyujilv += starlevel*1 *(int)(Math.random()*300+30)/200+2;
			if(starlevel>=4)zhuangbeilan.zbqieblood += starlevel*1 *(int)(Math.random()*300+30)/200+2;
			break;
		case 4://鞋子
			zhuangbeilan.zbspeed+=starlevel*1*starlevel*(int) (Math.random()*300+30)/100+2;
			zhuangbeilan.zbminjie+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			zhuangbeilan.zbhealth+=starlevel*50*starlevel*(int) (Math.random()*300+30)/100+100;
			// At starlevel 3 this is 300*r/200+300, so 345 to 793.
			if(starlevel>=3)zhuangbeilan.zbyunjitime += starlevel*100 *(int)(Math.random()*300+30)/200+300;
			if(starlevel>=4)zhuangbeilan.zbshanbilv += starlevel *(int)(Math.random()*300+30)/200+2;
			break;
		case 5://护手
			zhuangbeilan.zbgongsu+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			zhuangbeilan.zbminjie+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			zhuangbeilan.zbliliang+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			if(starlevel>=3)zhuangbeilan.zbbeishu += starlevel*5 *(int)(Math.random()*300+30)/200+10;
			if(starlevel>=4)zhuangbeilan.zbqieblood += starlevel*1 *(int)(Math.random()*300+30)/200+2;
			break;
		case 6://武器
			zhuangbeilan.zbgongji+=starlevel*25*starlevel*(int) (Math.random()*300+30)/100+50;
			zhuangbeilan.zbliliang+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			zhuangbeilan.zbgongsu+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			if(starlevel>=3)zhuangbeilan.zbbaolv += starlevel*1 *(int)(Math.random()*300+30)/200+3;
			if(starlevel>=4)zhuangbeilan.zbbeishu += starlevel*1 *(int)(Math.random()*300+30)/200+2;
			break;
		case 7://饰品
			zhuangbeilan.zbmaiic+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			zhuangbeilan.zbzhili+=starlevel*5*starlevel*(int) (Math.random()*300+30)/100+10;
			zhuangbeilan.zbhealth+=starlevel*25*starlevel*(int) (Math.random()*300+30)/100+50;
			if(starlevel>=3)zhuangbeilan.zbshanbilv += starlevel*1 *(int)(Math.random()*300+30)/200+2;
			if(starlevel>=4)zhuangbeilan.zbqieblood += starlevel*1 *(int)(Math.random()*300+30)/200+2;
			break;
		case 8://技能书
			// Picks an integer from 1 to 12; this kind rolls no other field.
			zhuangbeilan.zbSkill=(int) (Math.random()*12+1);
			break;		
		}
		
	}
	
	/**
	 * Adds to zbl's current values, so calling it twice on the same target doubles the bonus,
	 * while flag, starlevel, kind and zbSkill are overwritten.
	 */
	public void addToZBL(ZhuangBeiLan zbl){
		// Encodes starlevel and kind together: starlevel 2 and kind 6 give 25. For kinds 0 to 8
		// each pair maps to its own value, and the value is at least 1 for a non-negative
		// starlevel.
		zbl.flag=starlevel*9+kind+1;
		zbl.starlevel=starlevel;
		zbl.kind=kind;
		// Branches and thresholds mirror the constructor, so only the fields it rolled are added.
		switch(kind){
			case 0://帽子
				zbl.zbtizhi+=zhuangbeilan.zbtizhi;
				zbl.zbliliang+=zhuangbeilan.zbliliang;
				zbl.zbminjie+=zhuangbeilan.zbminjie;
				if(starlevel>=3)zbl.zbshanbilv += zhuangbeilan.zbshanbilv;
				if(starlevel>=4)zbl.zbqieblood += zhuangbeilan.zbqieblood;
				break;
			case 1:
				zbl.zbdefence+=zhuangbeilan.zbdefence;
				zbl.zbhealth+=zhuangbeilan.zbhealth;
				zbl.zbtizhi+=zhuangbeilan.zbtizhi;
				if(starlevel>=3)zbl.zbshanbilv += zhuangbeilan.zbshanbilv;
				if(starlevel>=4)zbl.zbqieblood += zhuangbeilan.zbqieblood;
				break;
			case 2://衣服
				zbl.zbhealth+=zhuangbeilan.zbhealth;
				zbl.zbminjie+=zhuangbeilan.zbminjie;
				zbl.zbtizhi+=zhuangbeilan.zbtizhi;
				if(starlevel>=3)zbl.zbbeishu += zhuangbeilan.zbbeishu;
				if(starlevel>=4)zbl.zbqieblood += zhuangbeilan.zbqieblood;
				break;
			case 3://盾牌
				zbl.zbdefence+=zhuangbeilan.zbdefence;
				zbl.zbminjie+=zhuangbeilan.zbminjie;
				zbl.zbspeed+=zhuangbeilan.zbspeed;
				if(starlevel>=3)zbl.zbyujilv += zhuangbeilan.zbyujilv;
				if(starlevel>=4)zbl.zbqieblood += zhuangbeilan.zbqieblood;
				break;
			case 4://鞋子
				zbl.zbspeed+=zhuangbeilan.zbspeed;
				zbl.zbminjie+=zhuangbeilan.zbminjie;
				zbl.zbhealth+=zhuangbeilan.zbhealth;
				if(starlevel>=3)zbl.zbyunjitime += zhuangbeilan.zbyunjitime;
				if(starlevel>=4)zbl.zbshanbilv += zhuangbeilan.zbshanbilv;
				break;
			case 5://护手
				zbl.zbgongsu+=zhuangbeilan.zbgongsu;
				zbl.zbminjie+=zhuangbeilan.zbminjie;
				zbl.zbliliang+=zhuangbeilan.zbliliang;
				if(starlevel>=3)zbl.zbbeishu += zhuangbeilan.zbbeishu;
				if(starlevel>=4)zbl.zbqieblood += zhuangbeilan.zbqieblood;
				break;
			case 6://武器
				zbl.zbgongji+=zhuangbeilan.zbgongji;
				zbl.zbliliang+=zhuangbeilan.zbliliang;
				zbl.zbgongsu+=zhuangbeilan.zbgongsu;
				if(starlevel>=3)zbl.zbbaolv += zhuangbeilan.zbbaolv;
				if(starlevel>=4)zbl.zbbeishu += zhuangbeilan.zbbeishu;
				break;
			case 7://饰品
				zbl.zbmaiic+=zhuangbeilan.zbmaiic;
				zbl.zbzhili+=zhuangbeilan.zbzhili;
				zbl.zbhealth+=zhuangbeilan.zbhealth;
				if(starlevel>=3)zbl.zbshanbilv += zhuangbeilan.zbshanbilv;
				if(starlevel>=4)zbl.zbqieblood += zhuangbeilan.zbqieblood;
				break;
			case 8://技能书
				// Assigned rather than added, so an earlier skill on zbl is replaced.
				zbl.zbSkill=zhuangbeilan.zbSkill;
				break;
		}
	}
}
