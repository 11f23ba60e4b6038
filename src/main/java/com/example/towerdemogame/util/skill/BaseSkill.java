/*
 * Each method marks the target with a flag, a duration and a start time from
 * System.currentTimeMillis() for one effect: slow, freeze or stun. Only fields of the target are
 * written.
 */
package com.example.towerdemogame.util.skill;

import com.example.towerdemogame.util.rolesprite.rolesprite;

/**
 * 造成眩晕，减速等效果的技能
 * */
public class BaseSkill {
    /**造成减速代码*/
    public static void jiansu(rolesprite caster, rolesprite target, int baifenbi, int time) {
        target.wasMagicJiansu = true;
        target.jiansubaifenbi = baifenbi;
        target.magicjiansuTime= time;
        // A repeat call overwrites the percentage and restarts the timer, so slows replace each
        // other rather than stack.
        target.magicjiansuStartTime = System.currentTimeMillis();
    }

    /**造成冰冻效果的代码*/
    public static void bingdong(rolesprite caster,rolesprite target,int time) {
        target.wasbingdong = true;
        target.bingdongTime = time;
        target.bingdongstartTime = System.currentTimeMillis();
    }

    /**造成眩晕效果的代码*/
    public static void yunxuan(rolesprite caster,rolesprite target,int time) {
        target.yunXuanStartTime = System.currentTimeMillis();
        target.wasyunjitime = time;
        target.wasYunxuan = true;
    }
}
