/*
 * Keeps the game's save as one string of comma-separated key:value pairs. The string is held in
 * the static recordString and mirrored to memory.txt through FileService. Keys are a row index
 * followed by a suffix name from InitRecord, and the constructor lists them in row-major order so
 * that loadingPro and flushPro can walk them with one counter into the hero, pet and equipment
 * tables. Every change goes through writeMemory, which rewrites the whole file, and the equipment
 * methods then call flushPro so that the tables, the slot list zbl and the static ZbAddPro totals
 * are rebuilt from the string. The constructor must build the key lists before loadingRecord runs.
 */
package com.example.towerdemogame.util.record;

import android.content.Context;

import com.example.towerdemogame.util.zhuangbei.ZbAddPro;
import com.example.towerdemogame.util.zhuangbei.ZhuangBeiLan;
import com.example.towerdemogame.util.zhuangbei.Zhuangbei;

import java.util.ArrayList;
import java.util.List;

public class opreateRecord {
	/**
	 * Two columns per bag entry: column 0 is read from the key InitRecord.bag[i] and column 1 from
	 * InitRecord.bagNum[i].
	 */
	public int[][] bag;
	/**
	 * One entry per equipment slot, filled by flushPro; the length of 9 matches the fixed loop
	 * bound there.
	 */
	public int[] zbSkill ;
	public int[] zbskillLevel;
	
	/**
	 * One row per hero or pet index and one column per suffix in ir.hero or ir.pet; these tables
	 * are refilled from recordString, so changes made directly to the arrays are not saved.
	 */
	public int[][] heroPro;
	public int[][] petPro;
	/**
	 * One row per equipment slot; each row is also copied into that slot's ZhuangBeiLan.zbpro,
	 * where index 0 marks whether the slot is occupied.
	 */
	int[][] zhuangbeiPro;
	
	
	   
	static String filename = "memory.txt";//存档文件
	/**
	 * Static, so every instance reads and writes the same in-memory save; writeMemory replaces it
	 * only after the file write succeeds.
	 */
	public static String recordString;//存档数据的字符串

	InitRecord ir;
	FileService fs;
	ZbAddPro zap;
	public List<ZhuangBeiLan> zbl;
	
	List<String> getHeroProNumString;
	List<String> getPetProNumString;
	List<String> getzhuangbeiProNumString;
	
	/**
	 * Kind given to the next generated Zhuangbei; it starts at 0 for each instance and goes up by
	 * one for each item made by addZhuangbei().
	 */
	int kind;
	int starlevel = 4;
	/**
	 * The field initializer runs before the constructor body, so the load in the constructor
	 * always sees false here and only the existence of the save file decides what happens.
	 */
	public boolean test = false;;
	public opreateRecord(Context context) {
		System.out.println("opreate");
		zbSkill = new int[9];
		zbskillLevel = new int[9];
		try {
			fs = new FileService(context);
			ir = new InitRecord(context);
			getzhuangbeiProNumString = new ArrayList<String>();
			zap = new ZbAddPro();
			zbl = new ArrayList<ZhuangBeiLan>();

			heroPro = new int[ir.heroNum][ir.hero.length];
			petPro = new int[ir.petNum][ir.pet.length];
			zhuangbeiPro = new int[ir.zhuangbeilanNum][ir.zhuangbei.length];

			getHeroProNumString = new ArrayList<String>();
			getPetProNumString = new ArrayList<String>();
			getzhuangbeiProNumString = new ArrayList<String>();

			// Keys are built row by row, suffix by suffix; for example, hero row 1 with the third
			// suffix gives 1 + ir.hero[2]. loadingPro and flushPro rely on exactly this order.
			for (int i = 0; i < ir.heroNum; i++) {
				for (int j = 0; j < ir.hero.length; j++) {
					getHeroProNumString.add(i + ir.hero[j]);
				}
			}
			for (int i = 0; i < ir.petNum; i++) {

				for (int j = 0; j < ir.pet.length; j++) {
					getPetProNumString.add(i + ir.pet[j]);
				}
			}
			for (int i = 0; i < ir.zhuangbeilanNum; i++) {
				for (int j = 0; j < ir.zhuangbei.length; j++) {
					getzhuangbeiProNumString.add(i + ir.zhuangbei[j]);
				}
			}
			// Must be sized before loadingRecord, because loadingPro writes into bag.
			bag = new int[InitRecord.bag.length][2];
			this.loadingRecord();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * Writes starting values into a freshly initialized save string and then rebuilds the tables;
	 * each writeMemory call rewrites the file once.
	 */
	private void setGameInitRecord(){

		writeMemory("0hero", 1);//系统初始赋值英雄
		writeMemory("round", 1);
		writeMemory("coin", 0);
		writeMemory("0level",1);
		writeMemory("1level",1);
		writeMemory("2level",1);
		writeMemory("3level",1);
		writeMemory("4level",1);
		
		writeMemory("0skilllevel1",2);
		writeMemory("0skilllevel2",2);
		writeMemory("0skilllevel3",2);
		writeMemory("0skilllevel4",2);
		// Test boost: each of the nine addZhuangbei calls takes the first empty slot, and a call
		// does nothing once every slot is full.
		if (test)
		{
			writeMemory("round", 110);
			writeMemory("coin", 1230000);
			writeMemory("0level", 997);
			writeMemory("2level", 997);
			writeMemory("0eatliliang", 9999);
			writeMemory("0eatminjie", 9999);
			writeMemory("0eatzhili", 9999);
			writeMemory("0eattizhi", 9999);

			for (int i = 0; i < 9; i++) {
				addZhuangbei();
			}
		}
		flushPro();
	}
	
	/**
	 * Generates an item with the current kind and starlevel and puts it in the first slot whose
	 * zbpro[0] is 0; if every slot is taken, nothing is created and kind does not advance.
	 */
	public void addZhuangbei()
	{
		
		for (int i = 0; i < zbl.size(); i++) {
			if (zbl.get(i).zbpro[0] == 0)
			{
				System.out.println("addzhuangbei");
				Zhuangbei zbb = new Zhuangbei(kind,starlevel);
				kind++;
					addZhuangbei(i,zbb);
				break;
			}
		}
	}
	
	/**
	 * Runs the same slot search for an item the caller already made; false means every slot is
	 * occupied and nothing was stored.
	 */
	public boolean addZhuangbei(Zhuangbei zbb)
	{
		for (int i = 0; i < zbl.size(); i++) {
			if (zbl.get(i).zbpro[0] == 0)
			{
				System.out.println("addzhuangbei");
				addZhuangbei(i,zbb);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 
	 * @param i 将 i 位置的装备 改成 zbb
	 * @param zbb  zhuangbei
	 */
	public void addZhuangbei(int i,Zhuangbei zbb)
	{
		// addToZBL fills the slot object first so its fields can be written out below; flushPro
		// then replaces zbl with fresh objects read back from the string.
		zbb.addToZBL(zbl.get(i));

		// The field order must follow the suffix order in ir.zhuangbei, because the loaders map
		// suffix j to zbpro[j]; writing flag under suffix 0 is what marks the slot occupied.
		writeMemory( i+ ir.zhuangbei[0], zbl.get(i).flag);
		writeMemory( i+ ir.zhuangbei[1], zbl.get(i).zbgongji);
		writeMemory( i+ ir.zhuangbei[2], zbl.get(i).zbbaolv);
		writeMemory( i+ ir.zhuangbei[3], zbl.get(i).zbbeishu);
		writeMemory( i+ ir.zhuangbei[4], zbl.get(i).zbyujilv);
		writeMemory( i+ ir.zhuangbei[5], zbl.get(i).zbyunjitime);
		writeMemory( i+ ir.zhuangbei[6], zbl.get(i).zbqieblood);
		writeMemory( i+ ir.zhuangbei[7], zbl.get(i).zbgongsu);
		writeMemory( i+ ir.zhuangbei[8], zbl.get(i).zbhealth);
		writeMemory( i+ ir.zhuangbei[9], zbl.get(i).zbmaiic);
		writeMemory( i+ ir.zhuangbei[10], zbl.get(i).zbshanbilv);
		writeMemory( i+ ir.zhuangbei[11], zbl.get(i).zbliliang);
		writeMemory( i+ ir.zhuangbei[12], zbl.get(i).zbzhili);
		writeMemory( i+ ir.zhuangbei[13], zbl.get(i).zbtizhi);
		writeMemory( i+ ir.zhuangbei[14], zbl.get(i).zbminjie);
		writeMemory( i+ ir.zhuangbei[15], zbl.get(i).zbspeed);
		writeMemory( i+ ir.zhuangbei[16], zbl.get(i).zbdefence);
		writeMemory( i+ ir.zhuangbei[17], zbl.get(i).kind);
		writeMemory( i+ ir.zhuangbei[18], zbl.get(i).starlevel);
		writeMemory( i+ ir.zhuangbei[19], zbl.get(i).zbSkill);

		flushPro();
	}
	
	
	public void removeZhuangbei(int i)
	{

		// Zeroing suffix 0 makes zbpro[0] read 0 after flushPro, so addZhuangbei treats the slot
		// as empty again.
		writeMemory( i+ ir.zhuangbei[0], 0);
		writeMemory( i+ ir.zhuangbei[1], 0);
		writeMemory( i+ ir.zhuangbei[2], 0);
		writeMemory( i+ ir.zhuangbei[3], 0);
		writeMemory( i+ ir.zhuangbei[4], 0);
		writeMemory( i+ ir.zhuangbei[5], 0);
		writeMemory( i+ ir.zhuangbei[6], 0);
		writeMemory( i+ ir.zhuangbei[7], 0);
		writeMemory( i+ ir.zhuangbei[8], 0);
		writeMemory( i+ ir.zhuangbei[9], 0);
		writeMemory( i+ ir.zhuangbei[10], 0);
		writeMemory( i+ ir.zhuangbei[11], 0);
		writeMemory( i+ ir.zhuangbei[12], 0);
		writeMemory( i+ ir.zhuangbei[13], 0);
		writeMemory( i+ ir.zhuangbei[14], 0);
		writeMemory( i+ ir.zhuangbei[15], 0);
		writeMemory( i+ ir.zhuangbei[16], 0);
		writeMemory( i+ ir.zhuangbei[17], 0);
		writeMemory( i+ ir.zhuangbei[18], 0);
		writeMemory( i+ ir.zhuangbei[19], 0);

		flushPro();
	}
	
	
	public void reStart()
	{
		// Resets the save to the initial string before writing defaults; if saving fails, the
		// in-memory string is still reset and setGameInitRecord still runs.
		recordString = ir.initRecodrString();
		try {
			fs.saveFile(filename, recordString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setGameInitRecord();
	}
	
	/**
	 * 加载记录，第一次加载创建新数据
	 */
	public void loadingRecord() {
		try {
			System.out.println("loading");
			if (test) {
				System.out.println("initRecord");
				recordString = ir.initRecodrString();
				fs.saveFile(filename, recordString);
				loadingPro();
				setGameInitRecord();
			} else {
				// With an existing save, read and parse it; otherwise create the save from the
				// initial string, parse it, then apply the defaults, which flushPro parses again.
				if (ir.fileIsExists()) {
					recordString = fs.readFile(filename);

					loadingPro();
					System.out.println("loadrecordSuccess");
				} else {
					System.out.println("initRecord");
					recordString = ir.initRecodrString();
					fs.saveFile(filename, recordString);
					loadingPro();
					setGameInitRecord();

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadingPro() {

		// ij walks the flat key list while i and j walk the table, so each value lands in the cell
		// its key was built for in the constructor.
		int ij = 0;
		for (int i = 0; i < heroPro.length; i++) {
			for (int j = 0; j < heroPro[0].length; j++) {
				heroPro[i][j] = getNumber(getHeroProNumString.get(ij));
				ij++;
			}
		}
		ij = 0;
		for (int i = 0; i < petPro.length; i++) {
			for (int j = 0; j < petPro[0].length; j++) {
				petPro[i][j] = getNumber(getPetProNumString.get(ij));
				ij++;
			}

		}
		ij = 0;
		for (int i = 0; i < zhuangbeiPro.length; i++) {
			ZhuangBeiLan zb = new ZhuangBeiLan();
			for (int j = 0; j < zhuangbeiPro[0].length; j++) {
				zhuangbeiPro[i][j] = getNumber(getzhuangbeiProNumString.get(ij));
				zb.zbpro[j] = zhuangbeiPro[i][j];
				ij++;
			}
			// zbl is appended to here rather than cleared, whereas flushPro builds a new list.
			this.zbl.add(zb);
		}
		for (int i = 0; i < InitRecord.bag.length; i++) {
			bag[i][0] = this.getNumber(InitRecord.bag[i]);
			bag[i][1] = this.getNumber(InitRecord.bagNum[i]);
		}
		
		// Adds each slot's values into the static ZbAddPro.zbpro, index by index, on top of
		// whatever it already holds; zbl.get(0) requires at least one slot.
		for(int i = 0;i < zbl.get(0).zbpro.length;i++)
		{
			for(int j = 0;j < zbl.size();j++)
			{
				ZbAddPro.zbpro[i] += zbl.get(j).zbpro[i];
			}
		}
	}

	public void flushBag() {
		for (int i = 0; i < InitRecord.bag.length; i++) {
			bag[i][0] = this.getNumber(InitRecord.bag[i]);
			bag[i][1] = this.getNumber(InitRecord.bagNum[i]);
		}
	}

	public void flushPro() {

		int ij = 0;
		for (int i = 0; i < heroPro.length; i++) {
			for (int j = 0; j < heroPro[0].length; j++) {
				heroPro[i][j] = getNumber(getHeroProNumString.get(ij));
				ij++;
			}
		}
		ij = 0;
		for (int i = 0; i < petPro.length; i++) {
			for (int j = 0; j < petPro[0].length; j++) {
				petPro[i][j] = getNumber(getPetProNumString.get(ij));
				ij++;
			}
		}
		zbl = new ArrayList<ZhuangBeiLan>();
		ij = 0;
		for (int i = 0; i < zhuangbeiPro.length; i++) {
			ZhuangBeiLan zb = new ZhuangBeiLan();
			for (int j = 0; j < zhuangbeiPro[0].length; j++) {
				zhuangbeiPro[i][j] = getNumber(getzhuangbeiProNumString.get(ij));
				zb.zbpro[j] = zhuangbeiPro[i][j];
				ij++;
			}
			this.zbl.add(zb);
		}
		// Starts from a new zero array, so the totals cover only the current slots; for example, a
		// value of 5 in slot 0 and 7 in slot 3 at the same index gives 12.
		ZbAddPro.zbpro = new int[InitRecord.zbProNum];
		for(int i = 0;i < zbl.get(0).zbpro.length;i++)
		{
			for(int j = 0;j < zbl.size();j++)
			{
				ZbAddPro.zbpro[i] += zbl.get(j).zbpro[i];
			}
		}
		
		for (int i = 0; i < InitRecord.bag.length; i++) {
			bag[i][0] = this.getNumber(InitRecord.bag[i]);
			bag[i][1] = this.getNumber(InitRecord.bagNum[i]);
		}
		
		// For slots 0 to 8, zbSkill[i] comes from key i plus the last suffix, and zbskillLevel[i]
		// comes from key i plus the second-to-last suffix.
		for(int i = 0;i < 9;i++)
		{
			zbSkill[i] = getNumber("" + i+ir.zhuangbei[ir.zhuangbei.length-1]);
			zbskillLevel[i] = getNumber(""+i+ir.zhuangbei[ir.zhuangbei.length-2]);
		}
	}

	/**
	 * Finds the first place pro occurs in the save, skips it and the colon, and converts the text
	 * up to the next comma with StrTranInt.transform; for example, in "coin:40,round:3," the key
	 * "round" passes "3". Any exception is printed and 0 is returned, so a failed read looks like
	 * a stored 0.
	 */
	public int getNumber(String pro) {
		int number = 0;
		try {
			String record = recordString;
			int keyStart = record.indexOf(pro);
			int keyLength = pro.length();

			String recordTem = record.substring(keyStart + keyLength + 1, record.length());//去掉走到 :号
			int valueEnd = recordTem.indexOf(",");
			String str = recordTem.substring(0, valueEnd);
			number = StrTranInt.transform(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;
	}

	/**
	 * Rebuilds the string from the part up to and including the colon, the new value, and
	 * everything from the following comma on. The whole string is saved to the file before
	 * recordString is updated, so a failed save leaves the in-memory copy unchanged.
	 */
	public void writeMemory(String pro, int value) {
		try {
			String record = recordString;
			int keyStart = record.indexOf(pro);
			int keyLength = pro.length();

			String recordTem = record.substring(keyStart + keyLength + 1, record.length());//去掉走到 :号
			int valueEnd = recordTem.indexOf(",");

			String left = record.substring(0, keyStart + keyLength + 1);
			String right;
			String str = recordTem.substring(0, valueEnd);
			// For "a:1,0level:1," with pro "0level" and value 997, left is "a:1,0level:", right is ","
			// and the result is "a:1,0level:997,".
			right = recordTem.substring(valueEnd, record.length() - keyStart - keyLength - 1);
			str = "" + value;
			record = left + str + right;
			fs.saveFile(filename, record);
			recordString = record;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
