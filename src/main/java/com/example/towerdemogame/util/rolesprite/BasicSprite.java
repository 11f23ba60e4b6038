package com.example.towerdemogame.util.rolesprite;

import android.graphics.Bitmap;

import com.example.towerdemogame.game.view.MainGameView;
import com.example.towerdemogame.util.ImageStaticUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stats, status timers and the damage rules shared by every sprite: heroes, pets, enemies and
 * towers.
 */
public class BasicSprite {
    public float rx;// 左上角坐标
    public float ry;
    public int roleWidth;// 一帧的宽高
    public int roleHeight;
    public float r;// 碰撞半径
    public boolean islife;

    /**
     * The roleSet row the stats are derived from; it is the roleSet array itself, not a copy.
     */
    public float[] pro;
    public float health;// 血量上限
    public float blood;// 当前血量
    public float magic;// 魔法上限
    public float moli;// 当前魔法
    public float speed;
    public float nowSpeed;
    public float gongji;
    public float defence;
    public float phyDefence;
    public float tizhi;
    public float minjie;
    public float zhili;
    public float liliang;
    public float attackSpeed;// 攻击间隔（秒）
    public float baolv;// 暴击率（百分比）
    public float beishu;// 暴击倍数
    public float shanbilv;// 闪避率（百分比）
    public float qieBlood;// 吸血（百分比）
    public float yunjilv;// 晕击率（百分比）
    public float yunjitime;// 晕击时间（毫秒）
    public boolean yjskill;// 是否有晕击
    public float jitui;// 击退距离
    public float jituilv;// 击退率（百分比）
    public int bloodHF;// 每秒血量恢复
    public float ewaiDamage;// 额外伤害
    public boolean sxkb;
    public int mianYiDamageCiShu;// 免疫次数

    public int level;
    public int exp;
    public long[] levelExp;
    public int score;
    public int renkou;
    public int iszhuansheng;
    public int renpin;
    public int addProNum;
    public int eatTizhi;
    public int eatLiliang;
    public int eatMinjie;
    public int eatZhili;
    public int skilllevel1;
    public int skilllevel2;
    public int skilllevel3;
    public int skilllevel4;
    public int zhuangbei1, zhuangbei2, zhuangbei3, zhuangbei4, zhuangbei5, zhuangbei6, zhuangbei7,
            zhuangbei8, zhuangbei9;

    /**** 技能加成 */
    public int skillliliang, skillzhili, skilltizhi, skillminjie, skillhealth, skillmagic,
            skillspeed, skillgongji, skilldefence, skillgongsu, skillbaolv, skillbeishu,
            skillyunjilv, skillyunjitime, skillshanbilv, skillqieblood;
    /**** 装备加成 */
    public int zbgongji, zbbaolv, zbbeishu, zbyunjilv, zbyunjitime, zbqieblood, zbgongsu, zbhealth,
            zbmaiic, zbshanbilv, zbliliang, zbzhili, zbtizhi, zbminjie, zbspeed, zbdefence;

    /**** 状态 */
    public boolean wasYunxuan;// 眩晕
    public long yunXuanStartTime;
    public long wasyunjitime;
    public boolean wasbingdong;// 冰冻
    public long bingdongstartTime;
    public long bingdongTime;
    public boolean wasMagicJiansu;// 魔法减速
    public long magicjiansuStartTime;
    public long magicjiansuTime;
    public float jiansubaifenbi;
    public long wasjiansuTimeStartTime;// 普通攻击造成的减速
    public long wasjiansuTime;
    /**** 攻击附带减速 */
    public boolean jsskill;
    public long jiansuTime;
    public float jiansuShuzhi;

    public boolean baozhanflag;// 死亡爆炸
    public int baozhaIndex;
    /**
     * Damage numbers floating over this sprite.
     */
    public List<AttackEffectDraw> aed = new ArrayList<AttackEffectDraw>();
    long bloodHFTime;

    public BasicSprite(Bitmap bit) {
    }

    public float getX() {
        return rx;
    }

    public float getY() {
        return ry;
    }

    public void setRx(float rx) {
        this.rx = rx;
    }

    public void setRy(float ry) {
        this.ry = ry;
    }

    public void setCenterY(float y) {
        ry = y - roleHeight / 2f;
    }

    public Bitmap getImageFromAssetsFile(String name) {
        return ImageStaticUtil.getImageFromAssetsFile(name);
    }

    /**
     * 刷新属性
     */
    public void flushHeroPro() {
    }

    /**
     * Pays the killer for the sprite s it has just killed, using the gold (index 7) and exp (index
     * 8) columns of s's roleSet.enemy row. One gold is 100 score, since the result screen pays
     * score/100 coins. Exp goes to the saved MainGameView.exp, and every threshold it passes
     * raises the level and refreshes the stats.
     */
    public void leveUp(BasicSprite s) {
        score += (int) s.pro[7] * 100;
        MainGameView.exp += (int) s.pro[8];
        while (MainGameView.level < MainGameView.levelExp.length - 1
                && MainGameView.exp >= MainGameView.levelExp[MainGameView.level]) {
            MainGameView.level++;
        }
        exp = MainGameView.exp;
        levelExp = MainGameView.levelExp;
        if (level != MainGameView.level) {
            level = MainGameView.level;
            flushHeroPro();
        }
    }

    /**
     * One normal hit: gongji plus ewaiDamage. A crit (baolv percent) adds beishu tenths, so beishu
     * 10 doubles the hit and beishu 0 leaves it as it is.
     */
    public float attackDamage() {
        float damage = gongji + ewaiDamage;
        if (Math.random() * 100 < baolv) {
            damage = damage * (1 + beishu / 10f);
        }
        return damage;
    }

    /**
     * kind 0 is a normal hit, 1 a skill and 2 a kill that always lands. Immunity stops a hit of
     * kind 0 or 1. A normal hit can be dodged (shanbilv), is cut by defence/(50+defence), and
     * brings the attacker's stun, knock-back, slow and life-steal. At 0 blood the sprite dies,
     * starts its explosion and the attacker's leveUp is called.
     */
    public void wasAttack(BasicSprite attacker, float damage, int kind) {
        if (!islife) {
            return;
        }
        if (kind != 2) {
            if (mianYiDamageCiShu > 0) {
                mianYiDamageCiShu--;
                return;
            }
            if (kind == 0) {
                if (Math.random() * 100 < shanbilv) {
                    return;
                }
                damage = damage * (1 - defence / (50 + defence));
            }
            aed.add(new AttackEffectDraw("-" + (int) damage, rx + roleWidth / 2f, ry));
        }
        blood -= damage;
        if (kind == 0) {
            long now = System.currentTimeMillis();
            if (attacker.yjskill && Math.random() * 100 < attacker.yunjilv) {
                wasYunxuan = true;
                yunXuanStartTime = now;
                wasyunjitime = (long) attacker.yunjitime;
            }
            if (Math.random() * 100 < attacker.jituilv) {
                rx += attacker.jitui;
            }
            if (attacker.jsskill) {
                wasjiansuTimeStartTime = now;
                wasjiansuTime = attacker.jiansuTime;
                nowSpeed = speed * attacker.jiansuShuzhi / 100f;
            }
            attacker.blood += damage * attacker.qieBlood / 100f;
            if (attacker.blood > attacker.health) {
                attacker.blood = attacker.health;
            }
        }
        if (blood <= 0) {
            blood = 0;
            islife = false;
            baozhanflag = true;
            baozhaIndex = 0;
            attacker.leveUp(this);
        }
    }

    /**
     * Called every drawn frame: ends the freeze, stun and magic slow whose time is up, and adds
     * bloodHF once a second, up to health.
     */
    public void TimeCheck() {
        long now = System.currentTimeMillis();
        if (now - bingdongstartTime >= bingdongTime) {
            wasbingdong = false;
        }
        if (now - yunXuanStartTime >= wasyunjitime) {
            wasYunxuan = false;
        }
        if (now - magicjiansuStartTime >= magicjiansuTime) {
            wasMagicJiansu = false;
        }
        if (now - bloodHFTime >= 1000) {
            bloodHFTime = now;
            blood += bloodHF;
            if (blood > health) {
                blood = health;
            }
        }
    }
}
