package com.example.towerdemogame.util.rolesprite;

import android.graphics.Bitmap;

/**
 * A sprite that stands still and shoots what comes within gongjifanwei.
 */
public class TowerSprite extends BasicSprite {
    public float gongjifanwei;// 攻击范围

    public TowerSprite(Bitmap bit) {
        super(bit);
    }
}
