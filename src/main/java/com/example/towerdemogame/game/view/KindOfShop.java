/*
 * Runs an in-game shop screen: the constructor lays out a 3×5 grid of item cells inside a central
 * frame, three tabs above it, a buy/cancel dialog and a 2×2 skill picker, all scaled from
 * MainActivity's screen size. kind picks one of two stock layouts and kid the active tab
 * (equipment, potions, skills). onTouch moves through modal states in order: browsing picks a cell
 * and opens the dialog (toastShow), Buy checks HeroProView.coin and then fills a bag slot, raises
 * a hero stat or opens the skill picker (skillSS), and a picker tap spends coins and raises a
 * skill level. Each change is written through MainActivity.or, and shopDraw paints the same states
 * as layers.
 */
package com.example.towerdemogame.game.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.util.FrameDraw;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.record.InitRecord;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.viewutil.MyDefineToast;
import com.example.towerdemogame.util.zhuangbei.Zhuangbei;

import java.util.ArrayList;
import java.util.List;

public class KindOfShop {
	/**
	 * Sprite sheets shared by every shop instance: iu supplies equipment icons, iu2 potion icons
	 * and iu3 skill-tab icons, each fetched by tile index with getSpiltBit.
	 */
	public static ImageUtil iu = new ImageUtil(ImageResource.system[4], 9, 6);
	public static ImageUtil iu2 = new ImageUtil(ImageResource.system[5], 9, 3);
	public static ImageUtil iu3 = new ImageUtil(ImageResource.system[6], 9, 3);
	List<String> intruduceString;
	String[] menuStr = { "", "", "\ufffd\ufffd\ufffd\ufffd" };// 三种商店，装备、药品、技能
	/**
	 * Prices used when kind is 0, read as price[kid][priceId] at buy time; in that kind only the
	 * first 8, 6 and 2 cells of the three tabs can be selected.
	 */
	int[][] price;
	int cx, cw, cy;
	/**
	 * Number of usable cells on the equipment, potion and skill tabs; a cell whose number is below
	 * the limit is drawn and clickable.
	 */
	int szbn, sypn, sskn;
	int sq;// 开启的装备间隔

	String[][] shopName;
	String[][] shopSMName;
	int[][] zblNum;
	float rw, rh;
	/**
	 * Scratch counter; skillSStoast reuses it to number the four picker cells.
	 */
	int n = 0;
	public int kind;// 购买的物品
	/**
	 * Fixed when Buy is tapped; the skill picker later deducts this same value, so it must be set
	 * before skillSS turns true.
	 */
	int sprice;// 确定金币数量
	/**
	 * kid is the active tab (0..2, from menuId); kSelectId is the item id written to the bag as
	 * kSelectId + 1, which keeps 0 free to mean an empty bag cell.
	 */
	public int kid, kSelectId;// 购买的编号，选中的物品id
	/**
	 * Cell number of the selected item, used as the column into price, smPrice, shopName and
	 * shopSMName; on the skill tab 0 means hero skills, 1 pet skills and 2..13 stat boosts.
	 */
	int priceId;// 特殊物品的价格编号
	boolean  skillSS;// 当点击技能的时候为true，不常开
	/**
	 * True while the buy/cancel dialog is open; onTouch then answers only those two buttons.
	 */
	boolean toastShow;// toast对话框标识
	MyDefineToast mft;
	List<Zhuangbei> zbArray;
	public Bitmap zhuangbeiShop, yaopinShop, skillShop;// 对三种图标分开管理
	RectF bg;
	public RectF backReck;
	RectF[][] shopRect;
	public int[][] kSelectZbPt, kSelectZbSp;// 指针表示第几个，sp为shop内显示的哪个装备位置
	/**
	 * Prices used when kind is 1, indexed [tab][cell] and filled in the constructor.
	 */
	int[][] smPrice;
	public int[][] kSelectYpPt;// 药品指针及id,sm为商店的点击事件
	public int[][] kSelectYpSm;
	RectF[] menu; // 菜单
	int[] menuId;
	RectF buy, cancel;
	RectF skillRect;
	RectF[][] skill;
	int[][] skillNum,skillId;
	
	// 技能直接用人物技能替代,购买时确定金币多少

	public KindOfShop(int kind) {
		price = new int[][] {
				{ 500, 500, 500, 500, 500, 500, 500, 500, 0, 0, 0, 0,
						0, 0, 0 },
				{ 100, 200, 300, 100, 200, 300, 0, 0, 0, 0, 0, 0,
						0, 0, 0 },
				{ 1000, 1000, 1000, 1000, 1000, 1000, 0, 0, 0, 0,
						0, 0, 0 } };
		// Screen position of the coin counter drawn by shopDraw.
		cx = MainActivity.width / 40;
		cw = MainActivity.width / 5;
		cy = MainActivity.height / 20;
		szbn = 8;
		sypn = 6;
		sskn = 2;
		sq = 0;
		shopName = new String[][] {
				{ "", "", "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "",
						"\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "",
						"\ufffd\ufffd\ufffd\ufffd", "", "", "", "", "", "" },
				{ "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" },
				{ "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" } };
		shopSMName = new String[][] {
				{ "", "", "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "",
						"\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "",
						"\ufffd\ufffd\ufffd\ufffd", "", "", "", "", "", "" },
				{ "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" },
				{ "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" } };
		rw = MainActivity.width / 80;
		rh = MainActivity.height / 40;
		n = 0;
		sprice = 0;
		this.kind = kind;
		mft = new MyDefineToast();
		zbArray = new ArrayList<Zhuangbei>();
		zhuangbeiShop = iu.getSpiltBit(0);
		yaopinShop = iu2.getSpiltBit(0);
		skillShop = iu3.getSpiltBit(0);
		// 中间商店框
		int left = MainActivity.width / 10;
		// The central frame spans from 10% to 90% of the width and from 30% to 90% of the height;
		// the tabs sit in the half row just above it.
		int top = MainActivity.height * 3 / 10;
		int right = MainActivity.width - left;
		int bottom = MainActivity.height - MainActivity.height / 10;
		bg = new RectF(left, top, right, bottom);
		shopRect = new RectF[3][5];
		// Cell size splits the frame into 5 columns and 3 rows, and each cell gives up 2 pixels on
		// its right and bottom to leave a gap.
		float scw = bg.width() / shopRect[0].length;
		float sch = bg.height() / shopRect.length;

		for (int i = 0; i < shopRect.length; i++) {
			for (int j = 0; j < shopRect[i].length; j++) {
				shopRect[i][j] = new RectF(left + j * scw, top + i * sch, left
						+ (j + 1) * scw - 2, top + (i + 1) * sch - 2);
			}
		}
		int n = 0;
		// 为kSelect赋值,编号值
		kSelectZbPt = new int[3][5];
		// Numbers the cells 0..14 row by row; every tab compares these numbers with its limit, so
		// only the first cells in reading order are used.
		for (int i = 0; i < kSelectZbPt.length; i++) {
			for (int j = 0; j < kSelectZbPt[0].length; j++) {
				kSelectZbPt[i][j] = n;
				n++;
			}
		}
		n = 0;
		// 表示每个装备的编号
		kSelectZbSp = new int[3][5];
		smPrice = new int[3][15];
		for (int i = 0; i < kSelectZbSp.length; i++) {
			for (int j = 0; j < kSelectZbSp[0].length; j++) {
				// nss is a random 1..4 drawn for each cell: the sprite is nss*9 + n and the kind 1
				// price 500 + nss*nss*500, e.g. nss 2 at cell 3 gives sprite 21 and price 2500.
				int nss = (int) (Math.random() * 4 + 1);
				kSelectZbSp[i][j] = nss * 9 + n;
				smPrice[0][n] = 500 + nss * nss * 500;
				n++;
			}
		}
		n = 0;
		// 表示每个药剂的编号
		kSelectYpPt = new int[3][5];
		for (int i = 0; i < kSelectYpPt.length; i++) {
			for (int j = 0; j < kSelectYpPt[0].length; j++) {
				// Potion ids start at 100, so cell n sells item 100 + n; the same pass sets every
				// potion and skill-tab price in smPrice to 3000.
				kSelectYpPt[i][j] = 100 + n;
				smPrice[1][n] = 3000;
				smPrice[2][n] = 3000;
				n++;
			}
		}
		{
			// Stat-boost cells 2..13 of the kind 1 skill tab cost 1000, 3000 or 10000 in blocks of
			// four, matching the +10, +30 and +100 tiers worked out at buy time; cells 0, 1 and 14
			// keep 3000.
			smPrice[2][2] = 1000;
			smPrice[2][3] = 1000;
			smPrice[2][4] = 1000;
			smPrice[2][5] = 1000;
			smPrice[2][6] = 3000;
			smPrice[2][7] = 3000;
			smPrice[2][8] = 3000;
			smPrice[2][9] = 3000;
			smPrice[2][10] = 10000;
			smPrice[2][11] = 10000;
			smPrice[2][12] = 10000;
			smPrice[2][13] = 10000;
		}
		n = 0;
		kSelectYpSm = new int[3][5];
		for (int i = 0; i < kSelectYpSm.length; i++) {
			for (int j = 0; j < kSelectYpSm[0].length; j++) {
				// Kind 1 potion ids skip past the first sypn potions: cell n sells 106 + n, and
				// shopDraw shows tile 6 + n.
				kSelectYpSm[i][j] = 100 + n + sypn;
				n++;
			}
		}

		menu = new RectF[menuStr.length];
		// One tab per menuStr entry, each one cell wide and half a row tall.
		for (int i = 0; i < menu.length; i++) {
			menu[i] = new RectF(left + i * scw, top - sch / 2, left + (i + 1)
					* scw - 2, top - 2);
		}
		menuId = new int[menu.length];
		n = 0;
		for (int i = 0; i < menuId.length; i++) {
			menuId[i] = n;
			n++;
		}
		// 初始化装备
		for (int i = 0; i < szbn; i++) {
			Zhuangbei zb = new Zhuangbei(i, 0);
			zbArray.add(zb);
		}
		n = 0;
		// Buy and Cancel are each w/12 wide and centred w/12 left and right of the middle, e.g. w
		// 1200 gives Buy 450..550 and Cancel 650..750, both between h*2/3 - h/10 and h*2/3 - h/20.
		int h = MainActivity.height, w = MainActivity.width;
		// 花钱的框
		buy = new RectF(w / 2 - w / 3 / 4 - w / 3 / 4 / 2, h * 2 / 3 - h / 10,
				w / 2 - w / 3 / 4 + w / 3 / 4 / 2, h * 2 / 3 - h / 20);
		cancel = new RectF(w / 2 + w / 3 / 4 - w / 3 / 4 / 2, h * 2 / 3 - h
				/ 10, w / 2 + w / 3 / 4 + w / 3 / 4 / 2, h * 2 / 3 - h / 20);
		// 技能的矩形
		skillRect = new RectF(w / 3, h / 3, w * 2 / 3, h * 2 / 3);
		// Picker cells split skillRect into quarters, each inset by 3 pixels on every side.
		skill = new RectF[2][2];
		for (int i = 0; i < skill.length; i++) {
			for (int j = 0; j < skill[0].length; j++) {
				skill[i][j] = new RectF(skillRect.left + 3 + j
						* skillRect.width() / 2, skillRect.top + 3 + i
						* skillRect.height() / 2, skillRect.left - 3 + (j + 1)
						* skillRect.width() / 2, skillRect.top - 3 + (i + 1)
						* skillRect.height() / 2);
			}
		}
		// Assigned by reference, so levels raised in onTouch change HeroProView.skillNum itself.
		skillNum = HeroProView.skillNum;// 需要第一时间得到
		skillId = new int[2][2];
		for(int i=0;i<skillId.length;i++)
		{
			for(int j=0;j<skillId[i].length;j++)
			{
				// n is 0 here, and incrementing before the store numbers the cells 1..4 row by
				// row; these numbers end the saved skill keys.
				n++;
				skillId[i][j] = n;
			}
		}
		int w1 = MainActivity.width / 20;
		int h1 = MainActivity.height / 10;
		// Back button: a w/20 by h/10 box resting on the top-right corner of the frame.
		backReck = new RectF(bg.right - w1, bg.top - h1, bg.right, bg.top);
	}

	/**
	 * 窗口的点击事件，购买时选定需要购买第几个，确定购买方式
	 * 
	 * @param event
	 */
	public void onTouch(MotionEvent event) {
		float rx = event.getX();
		float ry = event.getY();

		// The message popup comes first: while it shows, every touch goes to it and nothing else
		// reacts.
		if (mft.toastShow) {
			mft.onTouch(event);
			return;
		}
		// The skill picker is modal: a tap on a cell whose level is above 0 spends sprice and
		// raises that level by one, and the method returns even when no cell was hit, so the
		// picker stays open until a valid cell is tapped.
		if (skillSS) {
			for (int i = 0; i < skill.length; i++) {
				for (int j = 0; j < skill[i].length; j++) {
					// priceId 0 edits hero skill levels, saved under selectId + "skilllevel" +
					// cell number; priceId 1 edits pet skill levels, saved under selectId +
					// "skill" + cell number.
					if(priceId==0){
					if (skillNum[i][j] > 0 && skill[i][j].contains(rx, ry)) {
						// In kind 0 the bottom-right skill is not upgraded here: the picker closes
						// and the popup opens without spending coins.
						if (i == 1 && j == 1 && kind == 0) {// 弹出提示窗口
							skillSS = false;
							mft.setText("");
							mft.toastShow = true;
							return;
						}
						HeroProView.coin -= sprice;
						MainActivity.or.writeMemory("coin", HeroProView.coin);
						skillNum[i][j] += 1;
						MainActivity.or.writeMemory(HeroSelectView.selectId+"skilllevel"+skillId[i][j], skillNum[i][j]);
						MainActivity.or.flushPro();
						skillSS = false;
						break;
					}
					}else if(priceId==1){
						if(HeroProView.petSkillNum[i][j]>0&&skill[i][j].contains(rx, ry)){
							if (i == 1 && j == 1 && kind == 0) {
								skillSS = false;
								mft.setText("");
								mft.toastShow = true;
								return;
							}
							HeroProView.coin -= sprice;
							MainActivity.or.writeMemory("coin", HeroProView.coin);
							HeroProView.petSkillNum[i][j] += 1;
							MainActivity.or.writeMemory(HeroSelectView.selectId+"skill"+skillId[i][j], HeroProView.petSkillNum[i][j]);
							MainActivity.or.flushPro();
							skillSS = false;
							break;
						}
					}
				}
			}
			return;
		}
		// 如果是选定窗口
		if (!toastShow) {
			// Browsing state: the popup still gets the touch, then a tab hit switches kid before
			// the cells are checked, so a cell tap is read against the new tab.
			mft.onTouch(event);
			for (int i = 0; i < menuId.length; i++) {
				if (menu[i].contains(rx, ry)) {
					kid = menuId[i];
					break;
				}
			}
			// A hit cell whose number is below the tab's limit stores its number in priceId and
			// opens the dialog; cells past the limit do nothing.
			for (int i = 0; i < shopRect.length; i++) {
				for (int j = 0; j < shopRect[i].length; j++) {
					switch (kind) {
					case 0:// 装备和技能
						switch (kid) {
						case 0:
							if (shopRect[i][j].contains(rx, ry)) {
								if (kSelectZbPt[i][j] < szbn) {
									priceId = kSelectZbPt[i][j];
									kSelectId = kSelectZbPt[i][j];
									toastShow = true;
								}
							}
							break;
						case 1:
							if (shopRect[i][j].contains(rx, ry)) {
								// Potion id minus 100 is the cell number, so this allows cells
								// 0..5.
								if (kSelectYpPt[i][j] - 100 < sypn) {
									// 对应商店药品位置
									priceId = kSelectZbPt[i][j];
									kSelectId = kSelectYpPt[i][j];
									toastShow = true;
								}
							}
							break;
						case 2:
							if (shopRect[i][j].contains(rx, ry)) {
								if (kSelectZbPt[i][j] < sskn) {
									priceId = kSelectZbPt[i][j];
									toastShow = true;
								}
							}
							break;
						}
						break;
					case 1:
						switch (kid) {
						case 0:
							if (shopRect[i][j].contains(rx, ry)) {
								// sq widens the kind 1 equipment range; with sq at 0 the first 8
								// cells open.
								if (kSelectZbPt[i][j] < szbn + sq) {
									priceId = kSelectZbPt[i][j];
									// kSelectId takes the random sprite number chosen for this
									// cell in the constructor, so the bag stores that number plus
									// one.
									kSelectId = kSelectZbSp[i][j];
									toastShow = true;
								}
							}
							break;
						case 1:
							if (shopRect[i][j].contains(rx, ry)) {
								// Only the first two kind 1 potion cells are sold.
								if (kSelectZbPt[i][j] < 2) {
									// 对应商店药品位置
									priceId = kSelectZbPt[i][j];
									kSelectId = kSelectYpSm[i][j];
									toastShow = true;
								}
							}
							break;
						case 2:
							if (shopRect[i][j].contains(rx, ry)) {
								// Cells 0..1 are the skill pickers and 2..13 the stat boosts; both
								// branches only store the cell and open the dialog.
								if (kSelectZbPt[i][j] < sskn) {
									priceId = kSelectZbPt[i][j];
									toastShow = true;
								} else if (kSelectZbPt[i][j] < sskn + 12) {
									priceId = kSelectZbPt[i][j];
									toastShow = true;
								}
							}
							break;
						}
						break;
					}
				}
			}
			return;
		}
		// 购买窗口的点击事件
		if (buy.contains(rx, ry)) {
			if (kind == 0) {
				// The price is read at buy time from the tab and cell saved when the cell was
				// tapped.
				sprice = price[kid][priceId];
			} else if (kind == 1) {
				sprice = smPrice[kid][priceId];
			}
			if (HeroProView.coin >= sprice) {
				if (kid != 2) {
					// Only the 20 bag cells take an item (slots 20 and 21 are the quick slots), and
					// the coins go only when it goes in.
					for (int i = 0; i < 20; i++) {
						// The first cell that is empty or already holds this item wins, so an
						// empty cell before an existing stack starts a new stack; if all 20 hold
						// other items, nothing is bought and the dialog still closes.
						if (MainActivity.or.bag[i][0] == 0) {
							HeroProView.coin -= sprice;
							MainActivity.or.writeMemory("coin", HeroProView.coin);
							MainActivity.or.bag[i][0] = kSelectId + 1;
							MainActivity.or.bag[i][1] = 1;
							MainActivity.or.writeMemory(InitRecord.bag[i], MainActivity.or.bag[i][0]);
							MainActivity.or.writeMemory(InitRecord.bagNum[i], 1);
							break;
						} else if (MainActivity.or.bag[i][0] == kSelectId + 1) {
							HeroProView.coin -= sprice;
							MainActivity.or.writeMemory("coin", HeroProView.coin);
							MainActivity.or.bag[i][1] += 1;
							MainActivity.or.writeMemory(InitRecord.bagNum[i], MainActivity.or.bag[i][1]);
							break;
						}
					}
				} else {// 技能类：选择技能或直接提升属性
					// The two skill cells only open the picker; their coins are taken when a skill
					// is picked, using the sprice set above.
					if (priceId == 0) {
						skillSS = true;
					} else if (priceId == 1) {
						// The pet skill picker opens only when petPro[selectId][0] is above 0;
						// otherwise the popup shows.
						if (MainActivity.or.petPro[HeroSelectView.selectId][0] > 0) {
							skillSS = true;
						} else {
							mft.setText("");
							mft.toastShow = true;
						}
					} else if (priceId >= 2) {
						int type = (priceId - 2) / 4;// 为0--2
						int typeid = (priceId - 2) % 4;// 为0--3
						// Example: priceId 7 gives type 1 and typeid 1, adding 30 to eatLiliang;
						// priceId 13 gives type 2 and typeid 3, adding 100 to eatZhili.
						int proNum = 0;
						switch (type) {
						case 0:
							proNum = 10;
							break;
						case 1:
							proNum = 30;
							break;
						case 2:
							proNum = 100;
							break;
						}
						switch (typeid) {
						case 0:
							HeroProView.hero.eatTizhi += proNum;
							MainActivity.or.writeMemory(HeroSelectView.selectId+"eattizhi", HeroProView.hero.eatTizhi);
							break;
						case 1:
							HeroProView.hero.eatLiliang += proNum;
							MainActivity.or.writeMemory(HeroSelectView.selectId+"eatliliang", HeroProView.hero.eatLiliang);
							break;
						case 2:
							HeroProView.hero.eatMinjie += proNum;
							MainActivity.or.writeMemory(HeroSelectView.selectId+"eatminjie", HeroProView.hero.eatMinjie);
							break;
						case 3:
							HeroProView.hero.eatZhili += proNum;
							MainActivity.or.writeMemory(HeroSelectView.selectId+"eatzhili", HeroProView.hero.eatZhili);
							break;
						}
						MainActivity.or.flushPro();
						// Stat boosts are paid at once, unlike the two picker cells above.
						HeroProView.coin -= sprice;
						MainActivity.or.writeMemory("coin", HeroProView.coin);
					}
				}
				// The dialog closes after any attempt made with enough coins, including a full bag
				// or a refused pet picker.
				toastShow = false;
			} else {
				// Not enough coins: show the popup and close the dialog without charging.
				mft.toastShow = true;
				mft.setText("");
				toastShow = false;
			}
		} else if (cancel.contains(rx, ry)) {
			toastShow = false;
		}
	}

	public void shopDraw(Canvas canvas, Paint paint) {
		paint.setColor(Color.WHITE);
		// Every cell is painted white first, then the active tab's icon is centred on it if the
		// cell number is within that tab's limit.
		for (int i = 0; i < shopRect.length; i++) {
			for (int j = 0; j < shopRect[0].length; j++) {
				canvas.drawRect(shopRect[i][j], paint);
				switch (kind) {
				case 0:// 装备商店和技能商店
					switch (kid) {// 可以卖8个装备，6个药品和2个技能
					case 0:
						if (kSelectZbPt[i][j] < szbn) {
							zhuangbeiShop = iu.getSpiltBit(kSelectZbPt[i][j]);
							ImagePosition.centerRectDraw(canvas, paint,shopRect[i][j], zhuangbeiShop);
						}
						break;
					case 1:
						if (kSelectZbPt[i][j] < sypn) {
							yaopinShop = iu2.getSpiltBit(kSelectZbPt[i][j]);
							ImagePosition.centerRectDraw(canvas, paint,shopRect[i][j], yaopinShop);
						}
						break;
					case 2:
						if (kSelectZbPt[i][j] < sskn) {
							skillShop = iu3.getSpiltBit(kSelectZbPt[i][j]);
							ImagePosition.centerRectDraw(canvas, paint,shopRect[i][j], skillShop);
						}
						break;
					}
					// Tabs are drawn as black boxes with white labels inside the cell loop, which
					// leaves paint white for the next cell.
					for (int j2 = 0; j2 < menu.length; j2++) {
						paint.setColor(Color.BLACK);
						canvas.drawRect(menu[j2], paint);
						paint.setColor(Color.WHITE);
						canvas.drawText(menuStr[j2], menu[j2].centerX(),
								menu[j2].centerY(), paint);
					}
					break;
				case 1:
					switch (kid) {
					case 0:
						if (kSelectZbPt[i][j] < szbn + sq) {
							zhuangbeiShop = iu.getSpiltBit(kSelectZbSp[i][j]);
							ImagePosition.centerRectDraw(canvas, paint,shopRect[i][j], zhuangbeiShop);
						}
						break;
					case 1:
						if (kSelectZbPt[i][j] < 2) {
							// Shows tile 6 + cell, the same offset as the ids in kSelectYpSm.
							yaopinShop = iu2
									.getSpiltBit(kSelectYpSm[i][j] - 100);
							ImagePosition.centerRectDraw(canvas, paint,shopRect[i][j], yaopinShop);
						}
						break;
					case 2:
						if (kSelectZbPt[i][j] < sskn + 12) 
						{//0-1,2-13
							// Tiles are shifted by sskn, so the 14 cells show tiles 2..15.
							skillShop = iu3.getSpiltBit(kSelectZbPt[i][j] + sskn);
							ImagePosition.centerRectDraw(canvas, paint,shopRect[i][j], skillShop);
						}
						break;
					}
					paint.setColor(Color.BLACK);
					for (int j2 = 0; j2 < menu.length; j2++) {
						paint.setColor(Color.BLACK);
						canvas.drawRect(menu[j2], paint);
						paint.setColor(Color.WHITE);
						canvas.drawText(menuStr[j2], menu[j2].centerX(),
								menu[j2].centerY(), paint);
					}
					break;
				}
			}
		}
		paint.setColor(Color.YELLOW);
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(MainActivity.height / 36);
		// Coin total in yellow at the top left, with text 1/36 of the screen height.
		canvas.drawText(HeroProView.coin + "", cx, cy, paint);
		paint.setColor(Color.DKGRAY);
		canvas.drawText("", cx, cy, paint);
		/*
		 * 判断是否要购买过程 显示对应购买框
		 */
		toastShow(canvas, paint);
		// Dialog, popup and skill picker are drawn last and in this order, so each later one lies
		// on top.
		mft.onDraw(canvas, paint);
		skillSStoast(canvas, paint);
	}

	/**
	 * Draws the dialog while toastShow is true: a w/2 by h/3 frame centred on screen, both
	 * buttons, and a line with the selected name and price from the table of the current kind.
	 */
	private void toastShow(Canvas canvas, Paint paint) {
		if (toastShow) {

			FrameDraw.drawFrame(MainActivity.width / 2 - MainActivity.width
					/ 4, MainActivity.height / 2 - MainActivity.height / 6,
					MainActivity.width / 2, MainActivity.height / 3, canvas, 0);
			paint.setColor(Color.WHITE);
			canvas.drawRect(buy, paint);
			canvas.drawRect(cancel, paint);

			paint.setColor(Color.BLACK);
			paint.setTextSize(20);
			paint.setTextAlign(Align.CENTER);
			String pr = "";
			if (kind == 0) {
				pr = "\ufffd\ufffd\ufffd\ufffd" + shopName[kid][priceId] + ""
						+ price[kid][priceId];
			} else if (kind == 1) {
				pr = "\ufffd\ufffd\ufffd\ufffd" + shopSMName[kid][priceId] + ""
						+ smPrice[kid][priceId];
			}
			canvas.drawText(pr, MainActivity.width / 2, MainActivity.height / 3
					+ MainActivity.height / 10, paint);

			pr = "";
			canvas.drawText(pr, MainActivity.width / 2, MainActivity.height / 2,
					paint);
			canvas.drawText("\ufffd\ufffd\ufffd\ufffd", buy.centerX(), buy.bottom, paint);
			canvas.drawText("", cancel.centerX(), buy.bottom, paint);
		}

	}
	//挑选及提示的绘制
	private void skillSStoast(Canvas canvas, Paint paint) {
		if(skillSS){
			// n is reset each frame and counts cells 0..3 row by row, so hero skill icons come
			// from ImageResource.skill[selectId * 4 + n].
			n = 0;
			FrameDraw.drawFrame((int) skillRect.left, (int) skillRect.top, (int) skillRect.width(), (int) skillRect.height(), canvas, 0);
			paint.setTextAlign(Align.CENTER);
			for (int i = 0; i < skill.length; i++) {
				for (int j = 0; j < skill[i].length; j++) {
					// 英雄技能用技能图标，宠物技能只有等级
					int level = priceId == 0 ? skillNum[i][j] : HeroProView.petSkillNum[i][j];
					paint.setColor(Color.BLACK);
					canvas.drawRect(skill[i][j], paint);
					// Icons appear only for hero skills with a level above 0; pet skills and level
					// 0 show just the number.
					if (level > 0 && priceId == 0) {
						ImagePosition.centerRectDraw(canvas, paint, skill[i][j], ImageResource.skill[HeroSelectView.selectId * 4 + n]);
					}
					paint.setColor(Color.WHITE);
					canvas.drawText(level + "", skill[i][j].centerX(), skill[i][j].bottom - 3, paint);
					n++;
				}
			}
		}
	}

}
