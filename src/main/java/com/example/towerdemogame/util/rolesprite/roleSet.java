package com.example.towerdemogame.util.rolesprite;

/**
 * Stat tables read by position, so every array of a kind must keep the same length and order. The
 * arrays are final but their contents are not, so any write is seen by every reader.
 */
public class roleSet {
    /*
     *怪物的数据
     * */
    public static final float[][] enemy = {
//次序：血量，体积，移动速度，攻击，攻击间隔(秒)，攻击范围 ,护甲，金币，经验，攻击速度
            {500, 50, 2.5f, 50, 5f, 1, 1, 1, 1, 5},
            {800, 50, 1.5f, 30, 5f, 1, 1, 1, 1, 5},
            {200, 50, 2.5f, 100, 5f, 1, 1, 1, 1, 5},
            {500, 50, 5.0f, 50, 5f, 1, 1, 1, 1, 5},
            {1500, 50, 1.0f, 200, 5f, 1, 1, 1, 1, 5},
            {200, 50, 8.0f, 300, 5f, 1, 1, 1, 1, 5},
            {800, 50, 2.5f, 30, 5f, 1, 1, 1, 1, 5},
            {800, 50, 2.5f, 30, 5f, 1, 1, 1, 1, 5},
            {800, 50, 2.5f, 30, 5f, 1, 1, 1, 1, 5},
            {800, 50, 2.5f, 30, 5f, 1, 1, 1, 1, 5},
            {800, 50, 2.5f, 50, 5f, 1, 1, 1, 1, 5},
            {800, 50, 2.5f, 50, 5f, 1, 1, 1, 1, 5},
            {800, 50, 2.5f, 50, 5f, 1, 1, 1, 1, 5}

    };

    /**
     * 英雄的数据
     */
    public static final float[] hero0 = {3000,//血量 0
            50,// 体积1
            5f, // 防御スi2
            80,//攻击3
            10f, //攻击间隔当移动速度太快或攻击间隔太小时，会出现攻击声音不同步问题
            5f,//攻击范围4
            3f,//指导烟枪队长 攻击范围5
            3f, //大力金刚 攻击范围
            0.8f, //飞行龙技能范围
            3, //技能cd
            250f, //技能攻击范围
            0.2f
    };//技能攻击范围

    /**
     * Same 12-slot layout as hero0. Counting from 0, the attack interval is index 4, so each value
     * after it sits one index above its comment's number: the attack range marked 4 is index 5.
     */
    public static final float[] hero1 = {3000,//血量 0
            50,// 体积1
            5f, // 防御スi2
            100,//攻击3
            20f, //攻击间隔当移动速度太快或攻击间隔太小时，会出现攻击声音不同步问题
            4f,//攻击范围4
            4f,//指导烟枪队长 攻击范围5
            4f, //大力金刚 攻击范围
            0.7f, //飞行龙技能范围
            4, //技能cd
            250f, //技能攻击范围
            0.4f};//技能攻击范围

    /**
     * Same 12-slot layout as hero0; only the values differ.
     */
    public static final float[] hero2 = {4000,//血量 0
            50,// 体积1
            6f, // 防御スi2
            150,//攻击3
            5f, //攻击间隔当移动速度太快或攻击间隔太小时，会出现攻击声音不同步问题
            5f,//攻击范围4
            5f,//指导烟枪队长 攻击范围5
            5f, //大力金刚 攻击范围
            0.6f, //飞行龙技能范围
            8, //技能cd
            250f, //技能攻击范围
            0.3f};//技能攻击范围

    /**
     * Same 12-slot layout as hero0; the size here is 100 against 50 in the other heroes.
     */
    public static final float[] hero3 = {2000,//血量 0
            100,// 体积1
            5f, // 防御スi2
            100,//攻击3
            10f, //攻击间隔当移动速度太快或攻击间隔太小时，会出现攻击声音不同步问题
            5f,//攻击范围4
            5f,//指导烟枪队长 攻击范围5
            8f, //大力金刚 攻击范围
            1f, //飞行龙技能范围
            5, //技能cd
            300f, //技能攻击范围
            0.3f};//技能攻击范围

    /**
     * Same 12-slot layout as hero0.
     */
    public static final float[] hero4 = {2000,//血量 0
            50,// 体积1
            6f, // 防御スi2
            80,//攻击3
            15f, //攻击间隔当移动速度太快或攻击间隔太小时，会出现攻击声音不同步问题
            8f,//攻击范围4
            8f,//指导烟枪队长 攻击范围5
            8f, //大力金刚 攻击范围
            0.8f, //飞行龙技能范围
            8, //技能cd
            250f, //技能攻击范围
            0.5f};//技能攻击范围


    /**
     * 炮塔的详细数据，依次是
     * 	//血量 0
     *	// 体积1
     *	// 防御スi2
     *	//攻击3
     *	// 攻击间隔
     *	//攻击范围4
     *	//玉珏玄武 攻击范围5
     *	 //weimikongzihuo 攻击范围6
     *	//金刚霹雳炮 攻击范围7
     *	//格里芬狙击手 攻击范围8
     *	// 塔身高度 用来转向 9
     *	// 转速 10
     *	// 建造价格 11 花费的价格是这个价格的暂时不加    tower1 血量    0， headerWidth 头宽 1 ，， headerHeight 头高 2，，guninitWidth 枪管起始宽度   3，， guninitHeight 枪管起始高度   4，， gunlen 高度   5，， gunMinlen 最短高度  6  ，pMinLenBi 原比例     7，，，， isArm 是不是带炮台的   8，，nowGunlen 枪管长度 9，，bolldWeiDian 子弹威力 10，，secondAttack 攻击间隔   11，buildPrice 建造消耗  12
     * 13玉珏玄武降低攻击范围 14，，weimikongzihuo减速时间 15，，jincanghuang0393，金刚攻击目标 16  Gefenxiaoshang格里芬 咬牙攻击 17
     */
    public static final float[] tower0 = {
            100,//血量 0
            0,// 体积1 不用
            0,// 攻击间隔 不用
            50,//攻击范围4
            5,//筛选怪物速度 不用
            10, //转速 不用
            0,//火箭炮攻击范围 不用
            0,//DPS攻击范围 不用
            0, //金刚炮炮管高度 不用
            2, //金刚炮身宽度 不用
            0,//金刚发射子弹 不用
            200, //建造消耗价格
            0,//玉玦育龟范围 不用
            0, // 威门玄武 减速降低 不用
            0,//威门玄武 减速 不用
            0, // 金刚护甲破坏 不用
            0,
            0
    };

    /**
     * Tower rows all hold 18 values; the build price is always index 11, whatever the per-line
     * comments number it.
     */
    public static final float[] tower1 = {
            1000,//血量 0
            0,// 攻击火箭消耗蓝 不用 1
            0,// 炮塔头位置  移动width  2
            5,//筛选怪物速度 3
            5, //炮塔炮管长度 4不用
            10, //转速 不用
            0,//火箭炮攻击范围 6
            0,//DPS攻击范围 7
            0, //金刚炮炮管高度 不用
            2, //金刚炮身宽度 不用
            0,//金刚发射子弹 不用
            150, //建造消耗价格
            0,//玉玦育龟范围 9
            0, // 威门玄武 减速降低 10
            0,//威门玄武 减速 11
            0, // 金刚护甲破坏 12
            0,
            0
    };

    /**
     * Same 18-slot layout as tower1; the build price here is 1200.
     */
    public static final float[] tower2 = {
            100,//血量 0
            0,// 攻击火箭消耗蓝 不用 1
            0,// 炮塔头位置  移动width  2
            50,//筛选怪物速度 3
            5, //炮塔炮管长度 4
            10, //转速 不用
            0,//火箭炮攻击范围 6
            0,//DPS攻击范围 7
            0, //金刚炮炮管高度 不用
            2, //金刚炮身宽度 不用
            0,//金刚发射子弹 不用
            1200, //建造消耗价格
            0,//玉玦育龟范围 9
            0, // 威门玄武 减速降低 10
            0,//威门玄武 减速 11
            0, // 金刚护甲破坏 12
            0,
            0
    };

    /**
     * Same 18-slot layout; only indices 12 and 13 are non-zero among the effect slots (3 and 2).
     */
    public static final float[] tower3 = {
            100,//血量 0
            0,// 攻击火箭消耗蓝 不用 1
            0,// 攻击火箭消耗蓝 不用 2
            50,//筛选怪物速度 3
            5, //炮塔炮管长度 4
            10, //转速 不用
            0,//火箭炮攻击范围 6
            0,//DPS攻击范围 7
            0, //金刚炮炮管高度 不用
            2, //金刚炮身宽度 不用
            0,//金刚发射子弹 不用
            200, //建造消耗价格
            3,//玉玦育龟范围 9
            2, // 威门玄武 减速降低 10
            0,//威门玄武 减速 11
            0, // 金刚护甲破坏 12
            0,
            0
    };

    /**
     * Same 18-slot layout; this row fills indices 14 and 15 (25 and 4).
     */
    public static final float[] tower4 = {
            100,//血量 0
            0,// 攻击火箭消耗蓝 不用 1
            0,// 攻击火箭消耗蓝 不用 2
            50,//筛选怪物速度 3
            5, //炮塔炮管长度 4
            10, //转速 不用
            0,//火箭炮攻击范围 6
            0,//DPS攻击范围 7
            0, //金刚炮炮管高度 不用
            2, //金刚炮身宽度 不用
            0,//金刚发射子弹 不用
            200, //建造消耗价格
            0,//玉玦育龟范围 9
            0, // 威门玄武 减速降低 10
            25,//威门玄武 减速 11
            4, // 金刚护甲破坏 12
            0,
            0
    };

    /**
     * Same 18-slot layout; this row fills the last two slots, 16 and 17 (25 and 2).
     */
    public static final float[] tower5 = {
            100,//血量 0
            0,// 攻击火箭消耗蓝 不用 1
            0,// 攻击火箭消耗蓝 不用 2
            50,//筛选怪物速度 3
            5, //炮塔炮管长度 4
            10, //转速 不用
            0,//火箭炮攻击范围 6
            0,//DPS攻击范围 7
            0, //金刚炮炮管高度 不用
            2, //金刚炮身宽度 不用
            0,//金刚发射子弹 不用
            200, //建造消耗价格
            0,//玉玦育龟范围 9
            0, // 威门玄武 减速降低 10
            0,//威门玄武 减速 11
            0, // 金刚护甲破坏 12
            25,
            2
    };


}
