/*
 * Draws a message box at the centre of the screen and handles taps on it. setText shows a plain
 * toast with one confirm button. setEventText shows an event toast with confirm and cancel buttons
 * that call the MFTEvent passed in. Either setter raises stateShow, and any button that closes a
 * box clears it, so the owning view can route touches here while it is true. The constructor fixes
 * the button rectangles and scaled bitmaps from the screen size.
 */
package com.example.towerdemogame.util.viewutil;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.util.FontSet;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.ImageStaticUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 自定义toast，排列在UI最上面
 * 一组简单的ui
 * */
public class MyDefineToast {
    public String text = "";
    public int kind;
    public int eventId;
    public final int TK1 = 0;
    public final int TK2 = 1;
    public final int TK3 = 2;

    public boolean toastShow;//普通toast显示开关
    public boolean eventToastShow;//事件toast显示开关
    public boolean stateShow;//判定，如果有一个toast显示状态成立就 true
    /**
     * The screen size is read once at construction, so a later change to MainActivity.width or
     * height does not move the buttons.
     */
    int w = MainActivity.width;//获取屏幕宽高
    int h = MainActivity.height;
    private RectF conform;//普通toast的确定按钮范围
    private RectF conformEvent;//事件toast的确定按钮范围
    private RectF cancel;
    int ziNumber = 15;

    Bitmap butConform;//bitmap
    Bitmap tipBg;
    Bitmap btCancel;

    public MFTEvent me;//接口实例


    public MyDefineToast() {
        toastShow = false;
        eventToastShow = false;
        // On an 800 by 480 screen this gives (350, 260, 450, 300), a 100 by 40 button just below
        // the centre.
        conform = new RectF(w / 2 - w / 16, h / 2 + h / 24, w / 2 + w / 16, h / 2 + h / 8);//以屏幕中心坐标定位
        // On 800 by 480, the event confirm button spans x 290 to 390 and cancel spans x 410 to
        // 510. That leaves a 20 px gap centred on the screen.
        conformEvent = new RectF(w / 2 - w * 3 / 16 + w / 20, h / 2 + h / 24, w / 2 - w * 3 / 16 + w / 20 + conform.width(), h / 2 + h / 24 + conform.height());//大小和conform一样
        cancel = new RectF(w / 2 + w / 16 - w / 20, h / 2 + h / 24, w / 2 + w / 16 - w / 20 + conform.width(), h / 2 + h / 24 + conform.height());

        butConform = getImageFromAssetsFile("system/3.png");
        tipBg = getImageFromAssetsFile("system/2.png");
        btCancel = getImageFromAssetsFile("system/4.png");
        // The button bitmaps are scaled to exactly the size of the button rectangles.
        butConform = ImageStaticUtil.imgMatix(butConform, conform.width(), conform.height());
        tipBg = ImageStaticUtil.imgMatix(tipBg, w / 3, h / 3);//确保tp显示范围为屏幕三分之一
        btCancel = ImageStaticUtil.imgMatix(btCancel, conform.width(), conform.height());
    }

    public Bitmap getImageFromAssetsFile(String pathName) {
        Bitmap image = null;
        AssetManager am = MainActivity.getInstance().getResources()
                .getAssets();
        try {
            InputStream is = am.open(pathName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null if the asset can't be read. The error is only printed.
        return image;
    }

    //非事件消息
    public void setText(String str) {
        // eventToastShow is left as it is. If both toasts are set, onDraw draws both, but onTouch
        // answers only the plain one until it is closed.
        text = str;
        toastShow = true;
        stateShow = true;
    }

    //事件消息,要想事件有效，ms不能为null
    public void setEventText(MFTEvent ms, String str, int id) {
        // me stays as the last value passed here. setText does not change it.
        me = ms;
        eventId = id;
        text = str;
        eventToastShow = true;
        stateShow = true;
    }

    public void onDraw(Canvas c, Paint p) {

        if (toastShow) {//普通toast显示
            c.drawBitmap(tipBg, w / 2 - tipBg.getWidth() / 2, h / 2 - tipBg.getHeight() / 2, p);
            p.setColor(Color.BLACK);
            // The text is centred horizontally on conform.centerX(), which equals w/2, and placed
            // h/25 above the middle of the screen.
            FontSet.drawCenterText(text, h / 25, ziNumber, c, p, conform.centerX(), h / 2 - h / 25);
            ImagePosition.centerRectDraw(c, p, conform, butConform);
        }
        if (eventToastShow) {//事件tp显示

            c.drawBitmap(tipBg, w / 2 - tipBg.getWidth() / 2, h / 2 - tipBg.getHeight() / 2, p);
            p.setColor(Color.BLACK);
            FontSet.drawCenterText(text, h / 25, ziNumber, c, p, conform.centerX(), h / 2 - h / 25);
            ImagePosition.centerRectDraw(c, p, conformEvent, butConform);//两个toast的不同就在与这个，特殊使用来处理事件
            ImagePosition.centerRectDraw(c, p, cancel, btCancel);
        }
    }

    public void onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // The plain toast takes priority. While it is up, taps on the event toast's buttons are
        // ignored, and taps outside any button leave the box open.
        if (toastShow) {
            if (conform.contains(x, y)) {
                toastShow = false;
                stateShow = false;
            }
        } else if (eventToastShow) {
            if (conformEvent.contains(x, y)) {
                // The flags are cleared before the callback. A callback that calls setEventText
                // again therefore opens a new toast that stays shown.
                eventToastShow = false;
                stateShow = false;
                onTouchButtonEvent();//事件触发的接口

            } else if (cancel.contains(x, y)) {
                eventToastShow = false;
                stateShow = false;
                onTouchCancelEvent();
            }
        }
    }

    public void onTouchButtonEvent() {
        me.onTouchButtonEvent();
    }

    public void onTouchCancelEvent() {

        me.onTouchcancelEvent();
    }
}
