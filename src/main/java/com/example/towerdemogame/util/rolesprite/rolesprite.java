/*
 * A game unit sprite, on either side as set by isgood, that applies timed status effects on each
 * tick to decide its speed and whether it may act, then moves, and on each frame draws itself with
 * a health bar, its projectiles, status overlays and a death explosion. action() settles slow,
 * magic slow, freeze and stun by comparing the current time with each effect's start time and
 * duration, and only calls initMove and moveaction when the unit is neither frozen nor stunned.
 * draw() rebuilds roleRect on every frame, and drawRole and the overlays in megicDraw position
 * themselves from it. distanceSprite collects living opponents and hands a map of their distances
 * to SortByValueDemo.mapUtil to choose a target.
 */
package com.example.towerdemogame.util.rolesprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageStaticUtil;
import com.example.towerdemogame.util.ImageUtil;
import com.example.towerdemogame.util.SortByValueDemo;
import com.example.towerdemogame.util.res.FontSize;
import com.example.towerdemogame.util.res.ImageResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class rolesprite extends skillEffectSprite {
    public Bitmap role;// 实例逻辑
    public float px;// 逻辑坐标
    public float py;
    public int roleIndex;// 方向备用
    public int direction;
    public float gongjifanwei;// 攻击范围

    public int yuXuanIndex;
    public RectF roleRect;// 绘图区域
    public int imgx;
    public int imgy;
    public int bitIndex;// 不同人物图片下标
    boolean ifEnemy;// 是否有怪物在攻击范围内
    List<rolesprite> mbenemy;// 敌方怪物集合
    HashMap hMap;// 怪物集合

    /**** 自动攻击备用变量 */
    public int zhen;// 帧 子弹间隔
    public RectF bloodRectKuang;
    public RectF bloodRect;// 血槽1框2血
    private Bitmap bloodBg;
    private Bitmap nBlood;
    /**** 方向 备用 */
    public final int up = 0;
    public final int down = 1;
    public final int left = 2;
    public final int right = 3;

    public int dir;// 方向
    public final float PI = 3.14f;

    public boolean canAction;// 是否可以动作
    public ImageUtil iu;
    public boolean isgood;

    public final int SJSF = 0;// 随机飞随机拿怪物
    public final int TIMESF = 1;;// 从底部飞
    private int intMoveMethod = SJSF;

    public rolesprite(Bitmap role) {
        super(role);
        bloodBg = getImageFromAssetsFile("system/xuetiao1.png");
        nBlood = getImageFromAssetsFile("system/xuetiao2.png");
    }

    public void action() {
        if (islife) {
            canAction = true;// 可以动作

            // 冰动 減速状态下触发
            if (System.currentTimeMillis() - wasjiansuTimeStartTime >= wasjiansuTime) {
                nowSpeed = speed;
            }
            if (System.currentTimeMillis() - magicjiansuStartTime >= magicjiansuTime) {
                wasMagicJiansu = false;
            }
            // Checked after the reset so the magic slow overrides it: with jiansubaifenbi 25 and
            // speed 4, nowSpeed becomes 1.0.
            if(wasMagicJiansu){
                nowSpeed=jiansubaifenbi/100.0f*speed;
            }

            if (System.currentTimeMillis() - bingdongstartTime >= bingdongTime) {
                wasbingdong = false;
            }
            // Freeze is applied last, so a frozen unit gets speed 0 even while slowed.
            if (wasbingdong) {
                nowSpeed = 0;
            }
            // 眩晕 和不可攻击状态
            if (System.currentTimeMillis() - yunXuanStartTime >= wasyunjitime) {
                wasYunxuan = false;
            }
            if (wasYunxuan) {
                canAction = false;
            }
            if (wasbingdong) {
                canAction = false;
            }

            if (canAction) {
                initMove();
                moveaction();
            }

        }
    }

    /**
     * ry starts one screen height above y, so with TIMESF, moveFromFly lowers the sprite back
     * toward y.
     */
    public void setInitMoveMethod(int imm, float x, float y) {
        intMoveMethod = imm;
        rx = x;
        ry = y - MainActivity.height;
    }

    /**
     * Distance fallen so far during the fly-in; nothing here resets it, so the fly-in runs only
     * once per sprite.
     */
    float disMuPo;

    public void initMove() {
        if (intMoveMethod == TIMESF) {
            moveFromFly();
        }
    }

    /**
     * 技能攻击
     */
    public void useSkill(int kind) {

    }

    /**
     * 释放技能效果
     */
    public void autoSkill(int kind, int skillKind) {
        switch (skillKind) {
            case 0:
                useSkill(kind);
                break;
        }

    }

    private void sfKill(int kind, Canvas c, Paint paint) {

    }

    /**
     * 飞入
     */
    public void moveFromFly() {
        // The check comes before the add, so with a step of 10 and a height of 480 it takes 48
        // calls; when the height is not a multiple of the step, the last step overshoots the
        // starting y.
        if (disMuPo < MainActivity.height) {
            disMuPo += FontSize.setSize(10);
            ry += FontSize.setSize(10);
        }

    }

    /**
     * 通过控制此方法达到攻击效果
     */
    public void moveaction() {

    }

    /**
     * Scales an asset drawn for an 800x480 layout to the screen: a 100 px wide image on a 1600 px
     * wide screen becomes 200 px wide.
     */
    public Bitmap getToTran800xp(String name) {
        Bitmap temp = getImageFromAssetsFile(name);
        return ImageStaticUtil.imgMatix(
                temp,
                temp.getWidth() * MainActivity.width / 800,
                temp.getHeight() * MainActivity.height / 480);
    }

    /**
     * 画所有子弹
     */
    public void drawAttackEffectString(Canvas c, Paint paint) {
        for (int i = 0; i < aed.size(); i++) {
            aed.get(i).draw(c, paint);
        }
        // Dead effects are only pruned once the list holds more than 100 entries; until then they
        // are kept and their draw is still called.
        if (aed.size() > 100) {
            for (int i = 0; i < aed.size(); i++) {
                if (!aed.get(i).islife) {
                    aed.remove(aed.get(i));
                }
            }
        }
    }

    public void megicDraw(Canvas c, Paint paint) {
        // The freeze and fire-immunity overlays are drawn before super.megicDraw, so the skill
        // effects end up on top of them.
        TimeCheck();
        // 由于冰冻 下边画出效果
        if (wasbingdong) {
            ImagePosition.centerRectDraw(c, paint, roleRect,
                    ImageResource.effect[1]);
        }
        // 豁免火焰
        if (mianYiDamageCiShu > 0) {
            ImagePosition.centerRectDraw(c, paint, roleRect,
                    ImageResource.effect[2]);

        }
        if (wasYunxuan) {
            drawYunXuan(c, paint, this);
        }
        super.megicDraw(c, paint);
    }

    /**
     * 画出眩晕效果
     */
    public void drawYunXuan(Canvas c, Paint paint, rolesprite rol) {
        if (wasYunxuan) {
            // zhen is not advanced here, so the stun frame moves on only when something else
            // changes zhen; yuXuanIndex cycles through 0, 1, 2.
            if (zhen % 2 == 0) {
                yuXuanIndex++;
            }// 下标
            if (yuXuanIndex > 2) {
                yuXuanIndex = 0;
            }
            MainActivity.me.drawYunXuan(c, paint, this);
        }
    }

    public void draw(Canvas c, Paint paint) {
        if (islife) {
            // 画出绘图区域
            roleRect = new RectF(rx, ry, rx + roleWidth, ry + roleHeight);
            // 用来显示血量的
            bloodBg = ImageStaticUtil.imgMatix(bloodBg, roleWidth,
                    bloodBg.getHeight());
            nBlood = ImageStaticUtil
                    .imgMatix(nBlood, roleWidth, nBlood.getHeight());
            // The bar is a strip one scaled unit high sitting just above the sprite, widened by 1
            // px on each side.
            bloodRect = new RectF(rx - 1, ry - FontSize.setSize(1) - 1, rx
                    + roleWidth + 1, ry);

            c.drawBitmap(bloodBg, bloodRect.left, bloodRect.top, paint);
            // Fill width is proportional to remaining health: with blood 250, health 1000 and a 60
            // px bar, 15 px are drawn.
            int width = (int) (blood * nBlood.getWidth() / health);
            if (width < 1) {// 为了在血量非常少时候看见我剩余的血量
                Bitmap bnBlood = Bitmap.createBitmap(nBlood, 0, 0, 1,
                        nBlood.getHeight());
                c.drawBitmap(bnBlood, bloodRect.left, bloodRect.top, paint);

            } else {
                Bitmap bnBlood = Bitmap.createBitmap(
                        nBlood,
                        0,
                        0,
                        (int) (blood * nBlood.getWidth() / health),
                        nBlood.getHeight());
                c.drawBitmap(bnBlood, bloodRect.left, bloodRect.top, paint);
            }

            drawRole(c, paint);
            drawAttackEffectString(c, paint);
            // 画出魔法帧动画逻辑
            megicDraw(c, paint);
        }
        // Called outside the islife check so that the explosion can keep playing after the unit
        // has died.
        drawDead(c, paint);
    }

    public void drawRole(Canvas c, Paint paint) {
        // centerX minus half the width equals rx, so the frame bitIndex is drawn at the
        // rectangle's top-left corner.
        iu.draw(
                bitIndex,
                c,
                paint,
                roleRect.centerX() - roleWidth / 2.0f,
                roleRect.centerY() - roleHeight / 2.0f);

    }

    /**
     * 画出死亡效果 这里通过设置一个死亡标识，逐帧画出10帧爆炸
     */
    public void drawDead(Canvas c, Paint paint) {
        // Advances one explosion frame per draw call, centred on the sprite, and clears the flag
        // after frame 9; baozhaIndex is not reset here.
        if (baozhanflag) {
            if (baozhaIndex < 10) {
                c.drawBitmap(
                        ImageResource.baozhabit[baozhaIndex],
                        rx + roleWidth / 2.0f
                                - ImageResource.baozhabit[baozhaIndex]
                                .getWidth() / 2,
                        ry + roleHeight * 1f / 2.0f
                                - ImageResource.baozhabit[baozhaIndex]
                                .getHeight() / 2, paint);
                baozhaIndex++;
            } else {
                baozhanflag = false;
            }
        }

    }

    /**
     * 返回离我最近怪物
     */
    public rolesprite distanceSprite(List<rolesprite> sprite) {
        // The filter state is rebuilt on every call, so no results carry over between targeting
        // passes.
        ifEnemy = false;
        mbenemy = new ArrayList<rolesprite>();
        hMap = new HashMap();
        for (int i = 0; i < sprite.size(); i++) {
            rolesprite enemy = sprite.get(i);
            // Only opponents (opposite isgood) that are alive and whose rx is already left of the
            // screen's right edge can be targeted.
            if (isgood != enemy.isgood && enemy.islife && enemy.rx < MainActivity.width) {
                // 存在某个怪物在我的身下并且活着加入进来
                ifEnemy = true;
                mbenemy.add(enemy);// 敌方怪物集合
                hMap.put(enemy, distance(enemy));
            }
        }
        if (ifEnemy) {// 存在某个怪物在我的身下并且活着 ，返回我最短距离的怪物
            return (rolesprite) SortByValueDemo.mapUtil(hMap);
        } else {
            return null;
        }
    }

    /**
     * 计算距离
     */
    public float distance(BasicSprite sprite) {
        // Euclidean distance between the getX/getY points: offsets of 3 and 4 give 5.
        return (float) Math.sqrt((this.getX() - sprite.getX())
                * (this.getX() - sprite.getX())
                + (this.getY() - sprite.getY()) * (this.getY() - sprite.getY()));
    }

    /*** 显示技能效果 ** */
    public void skillEffect(Canvas c, Paint paint) {

    }

    /**
     * 判断两个圆形是否相交
     */
    public boolean spriteToSprite(BasicSprite r1, BasicSprite r2) {

        // Compares squared values so no square root is needed; touching circles give false, e.g.
        // radii 10 and 10 at a distance of exactly 20.
        return ((r1.rx - r2.rx) * (r1.rx - r2.rx) + (r1.ry - r2.ry)
                * (r1.ry - r2.ry)) < ((r1.r + r2.r) * (r1.r + r2.r));
    }

}
