/*
 * Adds timed skill visuals to a sprite, and megicDraw draws them on each frame through
 * MainActivity.me. Petal and leaf effects show for 2000 ms after their start methods record the
 * current time. The yunshi and lightning animations are started by resetting their frame indices
 * to 0. Those indices begin at 100, so neither animation shows before it is started.
 */
package com.example.towerdemogame.util.rolesprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.towerdemogame.MainActivity;

public class skillEffectSprite extends BasicSprite {
    /*
     * 技能特效绘制
     */
    /*花瓣*/
    public long huabanEffectStartTime;
    /*树叶*/
    public long shuYeEffectStartTime;
    /*云适*/
    public long yunShiEffectStartTime;
    public int yunshiZhen;
    /**
     * Frame count for each yunshi kind, so kind must be 0 to 3.
     */
    public int[] yunshilen = {6, 6, 4, 6};
    public int kind;
    public int yunshiIndex = 100;
    /*单体雷电*/
    public int leidianIndex=100;

    public skillEffectSprite(Bitmap bit) {
        super(bit);
    }

    public void megicDraw(Canvas c, Paint paint) {

        if (System.currentTimeMillis() - huabanEffectStartTime < 2000) {
            MainActivity.me.drawhuabanMagic(c, paint);
        }
        /*云适效果*/
        drawYunShi(c, paint);
        /*出现树叶效果*/
        if (System.currentTimeMillis() - shuYeEffectStartTime < 2000) {
            MainActivity.me.drawSheYeMagic(c, paint);
        }
        /*单体雷电*/
        drawDantiLeiDian(c, paint);
    }

    /*出现花瓣效果*/
    public void starthuabanEffect() {
        huabanEffectStartTime = System.currentTimeMillis();
    }

    /*出现树叶效果*/
    public void startShueyeEffect() {
        shuYeEffectStartTime = System.currentTimeMillis();
    }

    /*启动云适逻辑*/
    public void startYunshiEffect(int kind) {
        yunshiIndex = 0;
        this.kind = kind;
    }

    /*启动雷电 逻辑*/
    public void startLeiDianEffect() {
        leidianIndex=0;
    }

    /*崔璨云适效果*/
    public void drawYunShi(Canvas c, Paint paint) {
        yunshiZhen++;
        // The frame advances every third call, so kind 0, with 6 frames, lasts about 18 draws.
        if (yunshiIndex < yunshilen[kind]) {
            MainActivity.me.drawSkillMagicYunShi(c, paint, this, kind);
        }
        if (yunshiZhen % 3 == 0 && yunshiIndex < yunshilen[kind]) {
            yunshiIndex++;
        }
    }

    /*点亮雷电画面逻辑*/
    public void drawDantiLeiDian(Canvas c, Paint paint){
        // Steps on even values of yunshiZhen, which drawYunShi has just incremented, so it depends
        // on megicDraw calling drawYunShi first; the index stops at 6, while the draw call runs on
        // every frame.
        if(yunshiZhen%2==0&&leidianIndex<6){
          leidianIndex++;
        }
        MainActivity.me.drawSkillMagicLeidian(c,paint,this);
    }

}
