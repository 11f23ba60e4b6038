package com.example.towerdemogame.util.rolesprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.example.towerdemogame.util.res.FontSize;

/**
 * A damage number that rises from where the hit landed for one second, then dies.
 */
public class AttackEffectDraw {
    public boolean islife;
    String text;
    float x;
    float y;
    long startTime;

    public AttackEffectDraw(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
        islife = true;
        startTime = System.currentTimeMillis();
    }

    public void draw(Canvas c, Paint paint) {
        long time = System.currentTimeMillis() - startTime;
        if (time >= 1000) {
            islife = false;
        }
        if (islife) {
            paint.setColor(Color.RED);
            paint.setTextSize(FontSize.setSize(4));
            paint.setTextAlign(Paint.Align.CENTER);
            // Rises setSize(10) over the second.
            c.drawText(text, x, y - FontSize.setSize(10) * time / 1000f, paint);
        }
    }
}
