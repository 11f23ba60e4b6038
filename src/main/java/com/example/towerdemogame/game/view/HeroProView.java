/*
 * Builds and runs the status screen for the hero chosen by HeroSelectView.selectId. The
 * constructor takes that hero's rows from MainActivity.or.heroPro and petPro and copies them into
 * a new Hero, and into a new Pet when petPro[0] is positive. It then applies the equipment values
 * from ZbAddPro.zbpro and the learned skills, and snapshots the results into the static arrays
 * heroBasicProNum and petBasicProNum that onDraw prints. The screen is a 2 by 3 grid of panels in
 * rectkk, and hop selects the hero page (0) or the pet page. onDraw keeps redrawing by calling
 * invalidate at the end of each frame. onTouchEvent runs one priority chain per event, and the
 * first matching branch wins. Most state is static, so the public static refresh methods act on
 * the hero, pet and arrays set up by the last constructed instance. heroBasicProInit copies fields
 * at the moment it is called, so it has to run after the calls that set and adjust them.
 */
package com.example.towerdemogame.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.game.role.Hero;
import com.example.towerdemogame.game.role.Pet;
import com.example.towerdemogame.util.FrameDraw;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.res.ImageResource;
import com.example.towerdemogame.util.skill.Skill;
import com.example.towerdemogame.util.viewutil.MyDefineView;
import com.example.towerdemogame.util.zhuangbei.ZbAddPro;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as MainActivity.mView while shown; backGround, mft, changeView and back are
 * inherited members used here.
 */
public class HeroProView extends MyDefineView {

    private int heroOrPet;

    /**
     * One row per hero, indexed by HeroSelectView.selectId, so selectId must stay within 0..4;
     * each row's four lines are drawn down the upper-middle panel one sixth of its height apart.
     */
    private String[][] heroIntroduceString = {{"", "", "", ""},
            {"", "", "", ""},
            {"\ufffd\ufffd\ufffd\ufffd", "", "", ""},
            {"", "", "", ""},
            {"", "", "\ufffd\ufffd\ufffd\ufffd\ufffd", ""}};

    /**
     * Rows are indexed by petPro[6] on the pet page, while the loop bound comes from row 0, so
     * every row needs at least as many entries as row 0.
     */
    private String[][] petIntroduceString = {{"\ufffd\ufffd\ufffd\ufffd", "", "", ""},
            {"\ufffd\ufffd\ufffd\ufffd", "", "", ""},
            {"", "", "", ""},
            {"", "", "", ""},
            {"\ufffd\ufffd\ufffd\ufffd", "", "\ufffd\ufffd\ufffd\ufffd", ""}};

    /**
     * Overlay for the full 16-value list, spanning from one sixth to five sixths of the screen in
     * both directions; shown while detailflag is set, and any touch clears it.
     */
    RectF detailMianBan;
    RectF detailRect;
    RectF bagRect;
    boolean detailflag;
    /**
     * Created in init on every construction, so a new HeroProView replaces the bag that earlier
     * instances and static callers saw.
     */
    public static Bag bag;

    public static Hero hero;

    //宠物存在与否
    public static boolean petExist = false;
    //宠物
    public static Pet pet;
    /**
     * Taken once at construction from MainActivity.or.getNumber("coin"); nothing in this class
     * reads it again.
     */
    public static int coin;

    //转生次数
    int iszhuangsheng;
    /**
     * Bottom-left corner button of the upper-left panel; its label and its tap result both depend
     * on iszhuangsheng and on hero.level reaching 30.
     */
    RectF zhuanshengRect;
    /*
    * 英雄 heroBasicProNum
    * 0等级 1普攻 2生命值 3魔法值 4体质 5力量 6敏捷 7智力 8防御力 9闪避率 10暴击率 11暴击倍数
    * 12攻击速率 13攻击范围 14移动速度 15物理伤减
    * 伤减计算方法： 防御力/(50+防御力)
    * 宠物 petBasicProNum
    * 0初始等级 1普攻 2生命值 3魔法值 4体质 5力量 6敏捷 7智力
    * */
    static int[] petBasicProNum;
    /**
     * Sized in the constructor from heroDetailPro.length, so the 16 reads in drawDetail stay in
     * range; the hero page prints only entries 0..7.
     */
    public static int[] heroBasicProNum;
    /**
     * Row of MainActivity.or.petPro for the selected hero: 0 positive when a pet exists, 1..4
     * eaten stats, 5 inheritance, 6 pet kind, 7 start level, 8..11 skill levels.
     */
    static int[] petPro;
    /**
     * Labels for heroBasicProNum[0..7], printed as four rows of two in the upper-right panel.
     */
    String[] heroBasicPro = {"", "", "", "", "", "", "", "",
    };
    /**
     * Sixteen labels matched one to one with heroBasicProNum in drawDetail, so adding a stat means
     * growing both this array and the values that heroBasicProInit fills.
     */
    String[] heroDetailPro
            = {"", "", "", "", "", "", "",
            "", "", "", "",
            "", "", "", "", "",
    };
    /**
     * Eight labels matched with petBasicProNum; entry 0 is printed with a start-level colour
     * instead of its number.
     */
    String[] petBasicPro = {"", "", "", "", "", "", "",
            "",};
    //概览方块位置小尺寸数据
    int disw = MainActivity.width / 50;
    /**
     * Panel grid metrics: with a 1200 by 720 screen, disw = 24, dish = 36, kkwidth = 376 and
     * kkheight = 324. That makes column 0 run 24..376, column 1 400..752, row 0 36..324 and row 1
     * 360..648, leaving a disw by dish gap between panels.
     */
    int dish = MainActivity.height / 20;
    int kkwidth = MainActivity.width / 3 - disw;
    int kkheight = MainActivity.height / 2 - dish;
    int count;
    RectF[][] rectkk;


    long startPaintTime = System.currentTimeMillis();
    RectF rectImg;
    RectF rectintroduce;
    RectF rectproperty;
    RectF rectjineng;
    RectF rectzhuangbei;

    /**
     * Page toggle button in the top-right quarter-width, fifth-height corner of the upper-left
     * panel; it is checked in both page branches of onTouchEvent.
     */
    RectF hopr;
    /**
     * 0 shows the hero page; any other value shows the pet page. It is set to 1 only after
     * petPro[0] > 0 has been checked, so the pet page never draws with a null pet.
     */
    int hop;

    RectF rectIntroduce;
    /**
     * While true, toastShow draws intruduceString in a frame, and the next touch that reaches the
     * toast check only closes it.
     */
    boolean toastShow;

    /**
     * Text offsets inside the popup: 15 and 18 pixels on a 1200 by 720 screen, used as rw * 3 and
     * rh * 2.
     */
    int rw = MainActivity.width / 80;
    int rh = MainActivity.height / 40;

    /**
     * 3 by 3 equipment slots filling the lower-left panel, each a third of the panel inset by 3
     * pixels per side.
     */
    RectF[][] zbl;
    //装备栏中的id
    int zblid;
    /**
     * True while the look / give-up dialog for a slot is open; while it is set, hero-page taps go
     * only to those two buttons or to the exit panel.
     */
    boolean zbState;
    /**
     * Value of zbpro[18] for the chosen slot, selecting the popup text colour (0..4). onTouchEvent
     * resets it to 0 on every event and sets it again only when look is tapped.
     */
    int zbllevel;
    /**
     * Entry zbpro[0] of the first nine items of MainActivity.or.zbl in row-major order; a positive
     * value marks the slot as tappable.
     */
    public static int[][] zblNum;
    /**
     * 2 by 2 skill cells inside the lower-middle panel, each half the panel inset by 3 pixels.
     */
    RectF[][] skill;
    /**
     * heroPro[6..9] laid out row-major, so cell (f, j) holds heroPro[6 + f * 2 + j].
     */
    public static int[][] skillNum;
    //英雄的状态
    public int[] heroPro;
    /**
     * petPro[8..11] row-major; allocated only inside petProFlush when a pet exists, so it stays
     * null otherwise and is read only on the pet page.
     */
    public static int[][] petSkillNum;
    /**
     * Lines of the current popup; each addText method replaces the list instead of appending to
     * it.
     */
    List<String> intruduceString;
    /**
     * The two dialog buttons are each width / 12 wide and centred width / 12 either side of the
     * middle. With a 1200 by 720 screen, look spans 450..550, giveUp spans 650..750, and both run
     * 408..444 vertically.
     */
    RectF look;
    RectF giveUp;

    /**
     * The order matters: hero fields from heroPro first, then equipment values, then skill
     * effects, then the heroBasicProNum snapshot, then the pet. Layout rects come next, and the
     * static slot and skill arrays are filled before init.
     */
    public HeroProView(Context context) {
        super(context);
        // Cleared so a pet from an earlier instance does not count; only petProFlush sets it
        // again, and only when petPro[0] > 0.
        petExist = false;
        MainActivity.viewId = 2;
        MainActivity.mView = this;
        backGround = getToTran800xp("ui/heroprobg.png");
        coin = MainActivity.or.getNumber("coin");
        intruduceString = new ArrayList<String>();
        hero = new Hero(ImageResource.hero[HeroSelectView.selectId]);
        heroPro = MainActivity.or.heroPro[HeroSelectView.selectId];

        petPro = MainActivity.or.petPro[HeroSelectView.selectId];
        int i = petPro[6];
        // Panel (f, j) spans x from disw + kkwidth * j to kkwidth * (j + 1) and y from dish +
        // kkheight * f to kkheight * (f + 1).
        rectkk = new RectF[2][3];
        for (int f = 0; f < rectkk.length; f++) {
            for (int j = 0; j < rectkk[0].length; j++) {
                rectkk[f][j]
                        = new RectF(disw + kkwidth * j, dish + kkheight * f, kkwidth * j + kkwidth, kkheight * f + kkheight);
            }
        }
        //英雄/宠物切换按钮
        hopr=new RectF(rectkk[0][0].right-rectkk[0][0].width()/4,rectkk[0][0].top,
                rectkk[0][0].right,rectkk[0][0].top+rectkk[0][0].height()/5);
        // Both snapshot arrays must exist before heroBasicProInit and petProFlush write into them.
        heroBasicProNum = new int[heroDetailPro.length];
        petBasicProNum = new int[8];
        heroProSet();
        zbaddpro();
        skillAddPro();
        heroBasicProInit();
        petProFlush();
        // Example with the upper-left panel at 24..376: each slot cell is 117.33 wide, so slot
        // column 0 spans about 27..114 after the 3-pixel inset.
        zbl = new RectF[3][3];
        for (int f = 0; f < zbl.length; f++) {
            for (int j = 0; j < zbl[0].length; j++) {
                zbl[f][j]
                        = new RectF(rectkk[1][0].left + 3 + rectkk[1][0].width() / 3 * j
                        , rectkk[1][0].top + 3 + rectkk[1][0].height() / 3 * f
                        , rectkk[1][0].left - 3 + rectkk[1][0].width() / 3 * (j + 1)
                        , rectkk[1][0].top - 3 + rectkk[1][0].height() / 3 * (f + 1));
            }
        }


        skill = new RectF[2][2];
        for (int f = 0; f < skill.length; f++) {
            for (int j = 0; j < skill[0].length; j++) {
                skill[f][j]
                        = new RectF(rectkk[1][1].left + 3 + rectkk[1][1].width() / 2 * j
                        , rectkk[1][1].top + 3 + rectkk[1][1].height() / 2 * f
                        , rectkk[1][1].left - 3 + rectkk[1][1].width() / 2 * (j + 1)
                        , rectkk[1][0].top - 3 + rectkk[1][1].height() / 2 * (f + 1));
            }
        }

        // Needs at least nine entries in MainActivity.or.zbl, since get(num) is called for num
        // 0..8.
        zblNum = new int[3][3];
        int num = 0;
        for (int f = 0; f < zblNum.length; f++) {
            for (int j = 0; j < zblNum[0].length; j++) {
                zblNum[f][j] = MainActivity.or.zbl.get(num).zbpro[0];
                num++;
            }
        }

        skillNum = new int[2][2];
        //6 7 8 9
        num = 6;
        for (int f = 0; f < skillNum.length; f++) {
            for (int j = 0; j < skillNum[0].length; j++) {
                skillNum[f][j] = heroPro[num];
                num++;
            }
        }
        // Copies indices 6..9 from row 0 of MainActivity.or.heroPro whatever selectId is, unlike
        // skillNum, which uses the selected row.
        gameSkill=new int[4];
        num=6;
        for (int f = 0; f < gameSkill.length; f++) {
            gameSkill[f] = MainActivity.or.heroPro[0][num];
            num++;
        }


        look = new RectF(MainActivity.width / 2 - MainActivity.width / 3 / 4 - MainActivity.width / 3 / 4 / 2
                , MainActivity.height * 2 / 3 - MainActivity.height / 10,
                MainActivity.width / 2 - MainActivity.width / 3 / 4 + MainActivity.width / 3 / 4 / 2,
                MainActivity.height * 2 / 3 - MainActivity.height / 20);
        giveUp = new RectF(MainActivity.width / 2 + MainActivity.width / 3 / 4 - MainActivity.width / 3 / 4 / 2
                , MainActivity.height * 2 / 3 - MainActivity.height / 10,
                MainActivity.width / 2 + MainActivity.width / 3 / 4 + MainActivity.width / 3 / 4 / 2,
                MainActivity.height * 2 / 3 - MainActivity.height / 20);

        init();
    }
    public static int[]gameSkill;
    /**
     * Repeats the constructor's copy; gameSkill is allocated only in the constructor, so this
     * needs at least one HeroProView to have been built first.
     */
    public static void flushGameSkill(){
        int num=6;
        for (int f = 0; f < gameSkill.length; f++) {
            gameSkill[f] = MainActivity.or.heroPro[0][num];
            num++;
        }
    }

    /**
     * Places three of the four corner buttons of the upper-left panel: bag at top-left, rebirth at
     * bottom-left and detail at bottom-right, each a quarter of the width by a fifth of the
     * height. hopr takes the fourth corner.
     */
    private void init() {
        bag = new Bag();
        detailMianBan = new RectF(MainActivity.width / 6, MainActivity.height / 6, MainActivity.width * 5 / 6, MainActivity.height * 5 / 6);
        bagRect = new RectF(rectkk[0][0].left, rectkk[0][0].top, rectkk[0][0].left + rectkk[0][0].width() / 4, rectkk[0][0].top + rectkk[0][0].height() / 5);
        zhuanshengRect = new RectF(rectkk[0][0].left, rectkk[0][0].bottom - rectkk[0][0].height() / 5, rectkk[0][0].left + rectkk[0][0].width() / 4, rectkk[0][0].bottom);
        detailRect = new RectF(rectkk[0][0].right - rectkk[0][0].width() / 4, rectkk[0][0].bottom - rectkk[0][0].height() / 5, rectkk[0][0].right, rectkk[0][0].bottom);
        iszhuangsheng = MainActivity.or.getNumber(HeroSelectView.selectId + "iszhuansheng");
    }

    /**
     * Snapshot of the current hero fields; float values are truncated by the int casts. Index 12
     * is scaled by 100 before truncation, and index 15 applies defence / (50 + defence) scaled by
     * 100, so both keep two digits of a fraction as an integer.
     */
    public static void heroBasicProInit() {
        //0等级
        heroBasicProNum[0] = hero.level;
        //1物理攻击
        heroBasicProNum[1] = (int) hero.gongji;
        //2生命值
        heroBasicProNum[2] = (int) hero.health;
        //3魔法值
        heroBasicProNum[3] = (int) hero.magic;
        //4体质
        heroBasicProNum[4] = (int) hero.tizhi;
        //5力量
        heroBasicProNum[5] = (int) hero.liliang;
        //6敏捷
        heroBasicProNum[6] = (int) hero.minjie;
        //7智力
        heroBasicProNum[7] = (int) hero.zhili;
        //8防御力
        heroBasicProNum[8] = (int) hero.defence;
        //9闪避率
        heroBasicProNum[9] = (int) hero.shanbilv;
        //10暴击率
        heroBasicProNum[10] = (int) hero.baolv;
        //11暴击倍数
        heroBasicProNum[11] = (int) hero.beishu;
        //12攻击速率
        heroBasicProNum[12] = (int) (hero.attackSpeed * 100);
        //13攻击范围
        heroBasicProNum[13] = (int) hero.gongjifanwei;
        //14移动速度
        heroBasicProNum[14] = (int) hero.speed;
        //15物理成伤减
        heroBasicProNum[15] = (int) (hero.defence / (50 + hero.defence) * 100);
    }

    /**
     * Re-reads the nine slot markers and reapplies ZbAddPro.zbpro to the hero before taking a new
     * snapshot. Skill effects are not reapplied here.
     */
    public static void reflush() {
        zblNum = new int[3][3];
        int num = 0;
        for (int f = 0; f < zblNum.length; f++) {
            for (int j = 0; j < zblNum[0].length; j++) {
                zblNum[f][j] = MainActivity.or.zbl.get(num).zbpro[0];
                num++;
            }
        }

        zbaddpro();
        hero.flushHeroPro();
        heroBasicProInit();
    }

    /**
     * Re-reads skillNum from the current heroPro row; it is needed after heroPro is reassigned,
     * because skillNum still holds the old row's values.
     */
    public void heroSkillFlush() {
        //6 7 8 9
        int num = 6;
        for (int f = 0; f < skillNum.length; f++) {
            for (int j = 0; j < skillNum[0].length; j++) {
                skillNum[f][j] = heroPro[num];
                num++;
            }
        }
    }

    /**
     * Does nothing unless petPro[0] > 0; in that case it builds a fresh Pet of kind petPro[6]. It
     * copies the stored values in, snapshots eight figures, fills petSkillNum from petPro[8..11]
     * and then applies the pet's skills.
     */
    public static void petProFlush() {
        System.out.println("" + petPro[0]);
        if (petPro[0] > 0) {
            petExist = true;
            pet = new Pet(ImageResource.pet[petPro[6]], petPro[6]);
            petProSet();
            //0初始等级
            petBasicProNum[0] = pet.petStartLevel;
            //1物理攻击
            petBasicProNum[1] = (int) pet.gongji;
            //2生命值
            petBasicProNum[2] = (int) pet.health;
            //3魔法值
            petBasicProNum[3] = (int) pet.magic;
            //4体质
            petBasicProNum[4] = (int) pet.tizhi;
            //5力量
            petBasicProNum[5] = (int) pet.liliang;
            //6敏捷
            petBasicProNum[6] = (int) pet.minjie;
            //7智力
            petBasicProNum[7] = (int) pet.zhili;
            int num = 8;
            petSkillNum = new int[2][2];
            for (int f = 0; f < petSkillNum.length; f++) {
                for (int j = 0; j < petSkillNum[0].length; j++) {
                    petSkillNum[f][j] = petPro[num];
                    num++;
                }
            }
            petSkillAddPro();
        }
    }

    /**
     * Copies petPro[1..11] into the pet in index order, then calls pet.flushHeroPro(); pet must
     * already be built, as petProFlush does just before.
     */
    public static void petProSet() {
        //1体质
        pet.eatTizhi = petPro[1];
        //2力量
        pet.eatLiliang = petPro[2];
        //3敏捷
        pet.eatMinjie = petPro[3];
        //4智力
        pet.eatZhili = petPro[4];
        pet.petJicheng = petPro[5];
        pet.kind = petPro[6];
        pet.petStartLevel = petPro[7];
        //8 9 10 11技能等级
        pet.skilllevel1 = petPro[8];
        pet.skilllevel2 = petPro[9];
        pet.skilllevel3 = petPro[10];
        pet.skilllevel4 = petPro[11];
        pet.flushHeroPro();
    }


    /**
     * The pre-increment skips heroPro[0], so the first value read is index 1. The reads must stay
     * in stored-index order, since each line advances num.
     */
    private void heroProSet() {
        int num = 0;
        //1等级
        hero.level = heroPro[++num];
        //2体质
        hero.eatTizhi = heroPro[++num];
        //3力量
        hero.eatLiliang = heroPro[++num];
        //4敏捷
        hero.eatMinjie = heroPro[++num];
        //5智力
        hero.eatZhili = heroPro[++num];
        //6 7 8 9技能等级
        hero.skilllevel1 = heroPro[++num];
        hero.skilllevel2 = heroPro[++num];
        hero.skilllevel3 = heroPro[++num];
        hero.skilllevel4 = heroPro[++num];
        //10 11 12 13 14 15 16 17 18
        hero.zhuangbei1 = heroPro[++num];
        hero.zhuangbei2 = heroPro[++num];
        hero.zhuangbei3 = heroPro[++num];
        hero.zhuangbei4 = heroPro[++num];
        hero.zhuangbei5 = heroPro[++num];
        hero.zhuangbei6 = heroPro[++num];
        hero.zhuangbei7 = heroPro[++num];
        hero.zhuangbei8 = heroPro[++num];
        hero.zhuangbei9 = heroPro[++num];
        //19是否转生过
        hero.iszhuansheng = heroPro[++num];
        //20人品值
        if (heroPro[++num] > 0) {
            hero.renpin = heroPro[num];
        } else {
            hero.renpin = (int) (Math.random() * -15 + 10);
            MainActivity.or.writeMemory(HeroSelectView.selectId + "renpin", hero.renpin);
        }

        hero.flushHeroPro();
    }

    /**
     * Reads ZbAddPro.zbpro[1..16] into the hero's sixteen equipment fields in a fixed order, so
     * zbpro must have at least 17 entries. Its layout has to match this order.
     */
    public static void zbaddpro() {
        //装备属性从下标1开始
        int num = 0;
        hero.zbgongji =ZbAddPro.zbpro[++num];
        hero.zbbaolv =ZbAddPro.zbpro[++num];
        hero.zbbeishu =ZbAddPro.zbpro[++num];
        hero.zbyunjilv =ZbAddPro.zbpro[++num];
        hero.zbyunjitime =ZbAddPro.zbpro[++num];
        hero.zbqieblood =ZbAddPro.zbpro[++num];
        hero.zbgongsu =ZbAddPro.zbpro[++num];
        hero.zbhealth =ZbAddPro.zbpro[++num];
        hero.zbmaiic =ZbAddPro.zbpro[++num];
        hero.zbshanbilv =ZbAddPro.zbpro[++num];
        hero.zbliliang =ZbAddPro.zbpro[++num];
        hero.zbzhili =ZbAddPro.zbpro[++num];
        hero.zbtizhi =ZbAddPro.zbpro[++num];
        hero.zbminjie =ZbAddPro.zbpro[++num];
        hero.zbspeed =ZbAddPro.zbpro[++num];
        hero.zbdefence =ZbAddPro.zbpro[++num];

        hero.flushHeroPro();
    }

    /**
     * Chooses skills by the hero's selectId, not by pet kind, and applies each one only when its
     * level is above 0. Selections other than 1, 2 and 4 add nothing, and in case 1 slot 1 is not
     * checked.
     */
    public static void petSkillAddPro() {
        switch (HeroSelectView.selectId) {
            case 1:
                if (pet.skilllevel2 > 0) {
                    Skill.skill6(pet);
                }
                if (pet.skilllevel3 > 0) {
                    Skill.skill7(pet);
                }
                break;
            case 4:
                if (pet.skilllevel1 > 0) {
                    Skill.skill17(pet);
                }
                if (pet.skilllevel2 > 0) {
                    Skill.skill18(pet);
                }
                if (pet.skilllevel3 > 0) {
                    Skill.skill19(pet);
                }
                if (pet.skilllevel4>0){
                    Skill.pet5skill4(pet);
                }
                break;
            case 2:
                if (pet.skilllevel1 > 0) {
                    Skill.skill9(pet);
                }
                if (pet.skilllevel2 > 0) {
                    Skill.skill10(pet);
                }
                if (pet.skilllevel3 > 0) {
                    Skill.skill11(pet);
                }
                break;
            default:
                break;

        }
        pet.flushHeroPro();
    }

    /**
     * Hero counterpart of petSkillAddPro, using the same Skill methods for selections 1, 2 and 4;
     * any other selectId gets no skill effects.
     */
    public void skillAddPro() {

        switch (HeroSelectView.selectId) {
            case 1:
                if (hero.skilllevel2 > 0) {
                    Skill.skill6(hero);
                }
                if (hero.skilllevel3 > 0) {
                    Skill.skill7(hero);
                }
                if (hero.skilllevel4 > 0) {
                    Skill.skill8(hero);
                }
                break;
            case 2:
                if (hero.skilllevel1 > 0) {
                    Skill.skill9(hero);
                }
                if (hero.skilllevel2 > 0) {
                    Skill.skill10(hero);
                }
                if (hero.skilllevel3 > 0) {
                    Skill.skill11(hero);
                }
                if (hero.skilllevel4 > 0) {
                    Skill.skill12(hero);
                }
                break;
            case 4:
                if (hero.skilllevel1 > 0) {
                    Skill.skill17(hero);
                }
                if (hero.skilllevel2 > 0) {
                    Skill.skill18(hero);
                }
                if (hero.skilllevel3 > 0) {
                    Skill.skill19(hero);
                }
                break;
            default:
                break;

        }
        hero.flushHeroPro();
    }

    /**
     * Prints all 16 values as 8 rows of 2, with num = f * 2 + j. Rows are panel height / 9 apart
     * and the second column starts halfway across.
     */
    private void drawDetail(Canvas canvas, Paint paint) {
        if (detailflag) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(detailMianBan, paint);
            int num = 0;
            for (int f = 0; f < 8; f++) {
                for (int j = 0; j < 2; j++) {
                    paint.setColor(Color.WHITE);
                    canvas.drawText(heroDetailPro[num] + "  " + heroBasicProNum[num], disw + detailMianBan.left + j * detailMianBan.width() / 2, disw + detailMianBan.top + dish + f * detailMianBan.height() / 9, paint);
                    num++;
                }
            }

        }
    }

    /**
     * Centred frame a third of the screen in each direction, with the look and giveUp buttons
     * inside; button text is centre-aligned with its baseline on the button's bottom edge.
     */
    private void drawToast(Canvas canvas, Paint paint) {
        if (zbState) {
            FrameDraw.drawFrame(MainActivity.width / 2 - MainActivity.width / 6, MainActivity.height / 2 - MainActivity.height / 6,
                    MainActivity.width / 3, MainActivity.height / 3, canvas, 0);
            paint.setColor(Color.GREEN);
            canvas.drawRect(look, paint);
            canvas.drawRect(giveUp, paint);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("", look.centerX(), look.bottom, paint);
            canvas.drawText("\ufffd\ufffd\ufffd\ufffd", giveUp.centerX(), giveUp.bottom, paint);
        }
    }

    /**
     * Line f sits at height / 3 + rh * 2 + height * f / 3 / (n + 1) in integer arithmetic. With
     * height 720 and three lines, that gives 276, 336 and 396.
     */
    private void toastShow(Canvas canvas, Paint paint) {
        if (toastShow) {
            FrameDraw.drawFrame(MainActivity.width / 2 - MainActivity.width / 6, MainActivity.height / 2 - MainActivity.height / 6,
                    MainActivity.width / 3, MainActivity.height / 3, canvas, 2);
            paint.setColor(Color.BLACK);

            // On the hero page the colour follows zbllevel 0..4; any other value leaves the black
            // set above. The pet page always uses black.
            if (hop == 0) {
                switch (zbllevel) {
                    case 0:
                        paint.setColor(Color.WHITE);
                        break;
                    case 1:
                        paint.setColor(0xffb3ee3a);
                        break;
                    case 2:
                        paint.setColor(Color.BLUE);
                        break;
                    case 3:
                        paint.setColor(0xffcd0000);
                        break;
                    case 4:
                        paint.setColor(0xffcd950c);
                        break;
                }
                for (int f = 0; f < intruduceString.size(); f++) {
                    canvas.drawText(intruduceString.get(f) + " "
                            , MainActivity.width / 3 + rw * 3, MainActivity.height / 3 + rh * 2 +
                                    MainActivity.height * f / 3 / (intruduceString.size() + 1), paint);
                }
            } else {
                for (int f = 0; f < intruduceString.size(); f++) {
                    canvas.drawText(intruduceString.get(f) + " "
                            , MainActivity.width / 3 + rw * 3, MainActivity.height / 3 + rh * 2 +
                                    MainActivity.height * f / 3 / (intruduceString.size() + 1), paint);
                }
            }
        }
    }


    /**
     * One frame: background, then the page chosen by hop. When the work took under 30 ms it sleeps
     * a fixed 30 ms, and invalidate then queues the next frame, so drawing never stops while this
     * view is shown.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        long start = System.currentTimeMillis();
        canvas.drawBitmap(backGround, 0, 0, paint);
        paint.setTextSize(FontSize.fontMiddle);
        if (hop == 0) {
            for (int f = 0; f < rectkk.length; f++) {
                for (int j = 0; j < rectkk[0].length; j++) {
                    // The Paint is new each frame, so these panels use its default colour until
                    // setColor is called below.
                    canvas.drawRect(rectkk[f][j], paint);
                }
            }
            paint.setColor(Color.RED);
            canvas.drawRect(hopr,paint);
            canvas.drawRect(bagRect, paint);
            canvas.drawRect(zhuanshengRect, paint);
            canvas.drawRect(detailRect, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText("\ufffd\ufffd\ufffd\ufffd", rectkk[0][0].left, rectkk[0][0].top + rectkk[0][0].height() / 10, paint);
            canvas.drawText("\ufffd\ufffd\ufffd\ufffd", rectkk[0][0].right - rectkk[0][0].width() / 4, rectkk[0][0].top + rectkk[0][0].height() / 10, paint);
            canvas.drawText("", rectkk[0][0].right - rectkk[0][0].width() / 4, rectkk[0][0].bottom - rectkk[0][0].height() / 10, paint);
            // Same three-way test as the rebirth tap in onTouchEvent: already reborn, level below
            // 30, or available.
            if (iszhuangsheng >= 1) {
                canvas.drawText("", rectkk[0][0].left, rectkk[0][0].bottom - rectkk[0][0].height() / 10, paint);
            } else if (hero.level < 30) {
                canvas.drawText("", rectkk[0][0].left, rectkk[0][0].bottom - rectkk[0][0].height() / 10, paint);
            } else {
                canvas.drawText("", rectkk[0][0].left, rectkk[0][0].bottom - rectkk[0][0].height() / 10, paint);
            }
            // Cycles 0..3, one step per frame, to pick the animation frame passed to hero.iu.draw.
            hero.bitIndex++;
            if (hero.bitIndex > 3) {
                hero.bitIndex = 0;
            }
            // Subtracting half of a quarter of roleWidth and roleHeight centres an area of that
            // size on the panel centre.
            hero.iu.draw(hero.bitIndex, canvas, paint, rectkk[0][0].centerX() - hero.roleWidth / 4f / 2, rectkk[0][0].centerY() - hero.roleHeight / 4f / 2);

            //简介属性
            for (int f = 0; f < heroIntroduceString[HeroSelectView.selectId].length; f++) {
                canvas.drawText(heroIntroduceString[HeroSelectView.selectId][f], disw + rectkk[0][1].left, disw + rectkk[0][1].top + dish + f * rectkk[0][1].height() / 6f, paint);
            }
            //基本属性
            int num = 0;
            // Prints heroBasicProNum[0..7] in the upper-right panel as four rows of two, with rows
            // a sixth of the panel height apart.
            for (int f = 0; f < 4; f++) {
                for (int j = 0; j < 2; j++) {
                    canvas.drawText(heroBasicPro[num] + "  " + heroBasicProNum[num], disw + rectkk[0][2].left + j * rectkk[0][2].width() / 2, disw + rectkk[0][2].top + dish + f * rectkk[0][2].height() / 6f, paint);
                    num++;
                }
            }
            //其他属性
            paint.setColor(Color.RED);
            // Drawn in this order so that the dialog, the popup and then the detail overlay each
            // appear on top of what comes before.
            bag.onDraw(canvas, paint);
            drawToast(canvas, paint);
            toastShow(canvas, paint);
            drawDetail(canvas, paint);
        } else {
            // On the pet page the lower-right panel shows ImageResource.system[15]; that panel is
            // the area onTouchEvent uses to switch to MainCityView.
            for (int f = 0; f < rectkk.length; f++) {
                for (int j = 0; j < rectkk[0].length; j++) {
                    if (f == 1 && j == 2) {
                        ImagePosition.centerRectDraw(canvas, paint, rectkk[f][j], ImageResource.system[15]);
                    } else {
                        canvas.drawRect(rectkk[f][j], paint);
                    }

                }
            }

            canvas.drawRect(hopr,paint);
            paint.setColor(Color.WHITE);
            canvas.drawText("", rectkk[0][0].right - rectkk[0][0].width() / 4, rectkk[0][0].top + rectkk[0][0].height() / 10, paint);

            pet.bitIndex++;
            if (pet.bitIndex > 3) {
                pet.bitIndex = 0;
            }
            //简介属性
            for (int f = 0; f < petIntroduceString[0].length; f++) {
                canvas.drawText(petIntroduceString[petPro[6]][f], disw + rectkk[0][1].left, disw + rectkk[0][1].top + dish + f * rectkk[0][1].height() / 6f, paint);
            }
            //基本属性
            int num = 0;
            for (int f = 0; f < 4; f++) {
                for (int j = 0; j < 2; j++) {
                    // Entry 0 shows the start level as a colour and label for values 0..4. The
                    // colour set here stays on the paint for the other seven entries.
                    if (num == 0) {

                        String startLevelPro = "";
                        switch (petBasicProNum[num]) {
                            case 1:
                                paint.setColor(0xffb3ee3a);
                                startLevelPro = "";
                                break;
                            case 2:
                                paint.setColor(Color.BLUE);
                                startLevelPro = "";

                                break;
                            case 3:
                                paint.setColor(0xffcd0000);
                                startLevelPro = "";

                                break;
                            case 4:
                                paint.setColor(0xffcd950c);
                                startLevelPro = "";
                                break;
                            case 0:
                                paint.setColor(Color.WHITE);
                                startLevelPro = "";
                                break;
                            default:
                                break;
                        }
                        canvas.drawText(petBasicPro[num] + "  " + startLevelPro, disw + rectkk[0][2].left + j * rectkk[0][2].width() / 2, disw + rectkk[0][2].top + dish + f * rectkk[0][2].height() / 6f, paint);

                    } else {
                        canvas.drawText(petBasicPro[num] + "  " + petBasicProNum[num], disw + rectkk[0][2].left + j * rectkk[0][2].width() / 2, disw + rectkk[0][2].top + dish + f * rectkk[0][2].height() / 6f, paint);

                    }
                    num++;
                }
            }
            toastShow(canvas, paint);
        }
        count++;
        if (System.currentTimeMillis() - start < 30) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        invalidate();
        super.onDraw(canvas);
    }

    /**
     * Rebuilds the popup lines for equipment item slot. The first line comes from zbpro[18], the
     * same index used for the text colour. zbpro[0] is skipped, and index 19 gets special handling
     * when positive. Indices 1..16 add one label-plus-value line when the value is positive, and
     * every other index adds nothing.
     */
    private void addText(int slot) {
        intruduceString = new ArrayList<>();
        String text = "";
        switch (MainActivity.or.zbl.get(slot).zbpro[18]) {
            case 0:
                text = text + "";
                break;
            case 1:
                text = text + "";
                break;
            case 2:
                text = text + "";
                break;
            case 3:
                text = text + "";
                break;
            case 4:
                text = text + "";
                break;
        }
        intruduceString.add(text);
        for (int j = 0; j < MainActivity.or.zbl.get(slot).zbpro.length; j++) {
            if (j == 0) {

            } else {
                text = "";
                // A positive zbpro[19] adds one line for values 1..12 from the switch. After that,
                // 12 adds one more line and any other value adds two, so value 5 yields three
                // lines.
                if (j == 19 && MainActivity.or.zbl.get(slot).zbpro[j] > 0) {
                    text = "";
                    switch (MainActivity.or.zbl.get(slot).zbpro[j]) {
                        case 1:
                            text = text + "\ufffd\ufffd\ufffd\ufffd";
                            intruduceString.add(text);
                            break;
                        case 2:
                            text = text + "\ufffd\ufffd\ufffd\ufffd";
                            intruduceString.add(text);
                            break;
                        case 3:
                            text = text + "\ufffd\ufffd\ufffd\ufffd";
                            intruduceString.add(text);
                            break;
                        case 4:
                            text = text + "";
                            intruduceString.add(text);
                            break;
                        case 5:
                            text = text + "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
                            intruduceString.add(text);
                            break;
                        case 6:
                            text = text + "\ufffd\ufffd\ufffd\ufffd";
                            intruduceString.add(text);
                            break;
                        case 7:
                            text = text + "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
                            intruduceString.add(text);
                            break;
                        case 8:
                            text = text + "";
                            intruduceString.add(text);
                            break;
                        case 9:
                            text = text + "";
                            intruduceString.add(text);
                            break;
                        case 10:
                            text = text + "";
                            intruduceString.add(text);
                            break;
                        case 11:
                            text = text + "";
                            intruduceString.add(text);
                            break;
                        case 12:
                            text = text + "";
                            intruduceString.add(text);
                            break;
                        default:
                            break;
                    }
                    if (MainActivity.or.zbl.get(slot).zbpro[j] == 12) {
                        text = "";
                    } else {
                        text = "";
                        intruduceString.add(text);
                        text = "";
                    }
                    intruduceString.add(text);
                } else if (MainActivity.or.zbl.get(slot).zbpro[j] <= 0 || j > 16) {

                } else {
                    switch (j) {
                        case 1:
                            text = "";
                            break;
                        case 2:
                            text = "";
                            break;
                        case 3:
                            text = "";
                            break;
                        case 4:
                            text = "";
                            break;
                        case 5:
                            text = "";
                            break;
                        case 6:
                            text = "";
                            break;
                        case 7:
                            text = "";
                            break;
                        case 8:
                            text = "";
                            break;
                        case 9:
                            text = "";
                            break;
                        case 10:
                            text = "";
                            break;
                        case 11:
                            text = "";
                            break;
                        case 12:
                            text = "";
                            break;
                        case 13:
                            text = "";
                            break;
                        case 14:
                            text = "";
                            break;
                        case 15:
                            text = "";
                            break;
                        case 16:
                            text = "";
                            break;
                        default:
                            break;
                    }
                    // The value is appended after the label, so zbpro[1] = 30 gives the index-1
                    // label followed by 30.
                    text = text + MainActivity.or.zbl.get(slot).zbpro[j];
                    intruduceString.add(text);
                }
            }

        }
    }

    /**
     * Builds four lines: level, first part of the description, second part and a closing line. For
     * the hero, the description index is selectId * 4 + skillIndex, so selectId 2 with skill cell
     * 3 reads entry 11. For the pet, the level comes from petPro[8 + skillIndex] and the index
     * uses petPro[6] * 4.
     */
    private void addTextSkill(int skillIndex) {
        intruduceString = new ArrayList<>();
        String text;
        if (hop == 0) {
            //技能等级从下标6开始
            text = heroPro[skillIndex + 6] + "";
            intruduceString.add(text);
            text = Skill.heroSkillJIeshao[HeroSelectView.selectId * 4 + skillIndex];
        } else {
            text = petPro[skillIndex + 8] + "";
            intruduceString.add(text);
            text = Skill.petSkillJIeshao[petPro[6] * 4 + skillIndex];
        }
        int index = text.indexOf("");
        System.out.println(index);
        String first = "";
        if (index > 0) {
            first = text.substring(0, index);
        }
        // The separator is lost from this copy and "" is found at 0: then, as with no separator, the whole text is the second part.
        String second = text.substring(index > 0 ? index + 1 : 0, text.length());
        intruduceString.add(first);
        intruduceString.add(second);
        text = "";
        intruduceString.add(text);

    }


    /**
     * Like addTextSkill, but on the hero page the first line depends on skillIndex 1..3 instead of
     * a level; skillIndex 0 keeps the initial text.
     */
    private void addTextSkillNoStudy(int skillIndex) {
        intruduceString = new ArrayList<>();
        String text="";
        if (hop == 0) {
            if (skillIndex==1){
                text = "";
            }else if (skillIndex==2){
                text = "";
            }else if(skillIndex==3){
                text = "";
            }
            intruduceString.add(text);
            text = Skill.heroSkillJIeshao[HeroSelectView.selectId * 4 + skillIndex];
        } else {
            text = petPro[skillIndex + 8] + "";
            intruduceString.add(text);
            text = Skill.petSkillJIeshao[petPro[6] * 4 + skillIndex];
        }
        int index = text.indexOf("");
        System.out.println(index);
        String first = "";
        if (index > 0) {
            first = text.substring(0, index);
        }
        // The separator is lost from this copy and "" is found at 0: then, as with no separator, the whole text is the second part.
        String second = text.substring(index > 0 ? index + 1 : 0, text.length());
        intruduceString.add(first);
        intruduceString.add(second);
        text = "";
        intruduceString.add(text);

    }


    /**
     * Single-line popup shown when the page toggle is tapped but petPro[0] is not positive.
     */
    private void addTextState() {
        intruduceString = new ArrayList<>();
        String text = "";
        intruduceString.add(text);
    }

    /**
     * Each event goes through a single if-else chain, so only the first matching branch runs. Open
     * overlays are checked before buttons, and buttons before the grids. zbllevel is reset first
     * so the next popup colour is set only by a look tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        zbllevel = 0;
        float x = event.getX();
        float y = event.getY();
        if (mft.stateShow) {// 提示框打开时只由它处理点击（super.onTouchEvent）
        } else if (detailflag) {
            detailflag = false;
        } else if (bag.back.contains(x, y)) {
            bag.show = false;
        } else if (bagRect.contains(x, y)) {
            bag.show = true;
        } else if (zhuanshengRect.contains(x, y)) {
            // Re-read before deciding, so the check uses the value stored under key selectId +
            // "iszhuansheng" rather than the cached one.
            iszhuangsheng = MainActivity.or.getNumber(HeroSelectView.selectId + "iszhuansheng");
            if (iszhuangsheng >= 1) {
                mft.setText("");
            } else if (hero.level < 30) {
                mft.setText("");
            } else {
                MainActivity.or.writeMemory(HeroSelectView.selectId + "iszhuansheng", 1);
                MainActivity.or.writeMemory(HeroSelectView.selectId + "iszhuansheng", 1);
                MainActivity.or.writeMemory(HeroSelectView.selectId + "iszhuansheng", 1);
                // After the flag is written, MainActivity.or.flushPro() runs and heroPro is taken
                // again from MainActivity.or.heroPro. The hero is then rebuilt in the usual order.
                // reflush takes the heroBasicProNum snapshot before skillAddPro runs.
                MainActivity.or.flushPro();
                heroPro = MainActivity.or.heroPro[HeroSelectView.selectId];
                heroProSet();
                reflush();
                heroSkillFlush();
                skillAddPro();
                mft.setText("");

                iszhuangsheng = MainActivity.or.getNumber(HeroSelectView.selectId + "iszhuansheng");
            }
        } else if (detailRect.contains(x, y)) {
            detailflag = true;
        } else if (toastShow) {
            toastShow = false;
        } else if (bag.show == false) {
            if (hop != 0) {
                // Maps cell (f, j) to the flat index f * 2 + j, here 0..3, which addTextSkill uses
                // to pick the level and the description.
                int[][] num = new int[skill.length][skill[0].length];
                int ff = 0;
                for (int f = 0; f < skill.length; f++) {
                    for (int j = 0; j < skill[0].length; j++) {
                        num[f][j] = ff;
                        ff++;
                    }
                }
                for (int f = 0; f < num.length; f++) {
                    for (int j = 0; j < num[0].length; j++) {
                        if (skill[f][j].contains(event.getX(), event.getY())) {
                            // On the pet page only learned skills open a popup; tapping an
                            // unlearned cell does nothing.
                            if (petSkillNum[f][j] > 0) {
                                toastShow = true;
                                addTextSkill(num[f][j]);
                            }
                        }
                    }
                }
                if (hopr.contains(event.getX(),event.getY())){
                    hop = 0;
                }
            } else if (zbState == false) {
                int[][] num = new int[zbl.length][zbl[0].length];
                int ff = 0;
                for (int f = 0; f < zbl.length; f++) {
                    for (int j = 0; j < zbl[0].length; j++) {
                        num[f][j] = ff;
                        ff++;
                    }
                }
                for (int f = 0; f < num.length; f++) {
                    for (int j = 0; j < num[0].length; j++) {
                        if (zbl[f][j].contains(event.getX(), event.getY())) {
                            if (zblNum[f][j] > 0) {
                                zblid = num[f][j];
                                zbState = true;
                                // The popup text is built now but shown only after look is tapped;
                                // giveUp discards it.
                                addText(num[f][j]);

                            }
                        }
                    }
                }
                num = new int[skill.length][skill[0].length];
                ff = 0;
                for (int f = 0; f < skill.length; f++) {
                    for (int j = 0; j < skill[0].length; j++) {
                        num[f][j] = ff;
                        ff++;
                    }
                }
                for (int f = 0; f < num.length; f++) {
                    for (int j = 0; j < num[0].length; j++) {
                        if (skill[f][j].contains(event.getX(), event.getY())) {
                            if (skillNum[f][j] > 0) {
                                toastShow = true;
                                addTextSkill(num[f][j]);
                            }else {
                                //没学习过
                                toastShow = true;
                                addTextSkillNoStudy(num[f][j]);
                            }
                        }
                    }
                }
                if (hopr.contains(event.getX(),event.getY())) {
                    // Switching to the pet page requires petPro[0] > 0, the same test petProFlush
                    // uses to create the pet.
                    if (petPro[0] > 0) {
                        hop = 1;
                    } else {
                        toastShow = true;
                        addTextState();
                    }
                }
            } else {
                // Taps outside both buttons leave the dialog open. look copies the item's
                // zbpro[18] so toastShow colours the text already built by addText.
                if (look.contains(x, y)) {
                    toastShow = true;
                    zbState = false;
                    zbllevel = MainActivity.or.zbl.get(zblid).zbpro[18];
                } else if (giveUp.contains(x, y)) {
                    zbState = false;
                    // Passes the flat slot index to MainActivity.or.removeZhuangbei, then reflush
                    // re-reads all nine slot markers and the equipment values.
                    MainActivity.or.removeZhuangbei(zblid);
                    reflush();
                    heroBasicProInit();
                }
            }
            // Checked on both pages whenever the bag is hidden, after the grid handling above.
            if (rectkk[1][2].contains(event.getX(), event.getY())) {
                MainCityView mcv = new MainCityView(getContext());
                changeView(mcv);
            }
        } else if (bag.show == true) {
            // While the bag is shown, events go to the bag; when bag.useBag is set afterwards the
            // hero snapshot is retaken.
            bag.onTouch(event);
            if (bag.useBag) {
                heroBasicProInit();
            }
        }


        // Schedules a redraw so the state changed by this event shows at once.
        invalidate();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void back() {
        // Returns to a new HeroSelectView, made focusable, before calling the inherited back().
        HeroSelectView mv = new HeroSelectView(getContext());
        mv.setFocusable(true);
        MainActivity.changeView(mv);
        super.back();
    }
}
