/*
 * Base view for the game's screens. Subclasses draw in mainDraw and handle touches in
 * viewOnTouchEvent, while this class layers on the toast, an optional back button and full-screen
 * fades. The single alpha field drives three fades in bgAlphaDraw: a fade-in at start
 * (gameStartDrawFlag), a fade-out that ends in back() (changeViewFlag), and a fade-out that
 * switches to the view given to changeView(View) (nextViewFlag). bgAlphaDraw calls invalidate() on
 * every frame, so onDraw runs continuously.
 */
package com.example.towerdemogame.util.viewutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.util.ImagePosition;
import com.example.towerdemogame.util.res.FontSize;

/**
 * 工程自定义的view最基类
 * 自定义视图
 * */
public class  MyDefineView extends ImageView implements DefineInterfaceView {

    public boolean nextViewFlag;//转跳界面开关
    public MyDefineToast mft;//toast
    public boolean isback;//这里是判定界面是否需要返回键，如果需要就按以下续写
    /**
     * All three fades share alpha. It counts down from 255 for the start fade and up from 0 for
     * the exit fades.
     */
    int alpha = 255;//alpha值
    /**
     * With a step of 25 the start fade lasts 11 frames (255 down to 5). An exit fade calls its
     * callback on the 12th frame, when alpha is exactly 300. That only happens because the count
     * starts at 0 and 25 divides 300.
     */
    int alphaNum = 25;//alpha梯度
    boolean changeViewFlag = false;//开关
    public Bitmap backBit;//返回键图标Bitmap
    public Bitmap backGround;//背景图bitmap
    public RectF backButten;//返回键有效按钮范围
    public Paint paint;
    boolean gameStartDrawFlag;

    public MyDefineView(Context context) {
        super(context);
        setFocusable(true);
        // The newest view replaces MainActivity.mView.
        MainActivity.mView = this;
        alpha = 255;
        mft = new MyDefineToast();
        gameStartDrawFlag = true;
        backBit = getToTran800xp("system/1.png");
        // The back button's top edge is at y 0 and its right edge at FontSize.getFG40Width(38).
        // Its size is the bitmap's.
        backButten = new RectF(FontSize.getFG40Width(38) - backBit.getWidth(), 0, FontSize.getFG40Width(38), backBit.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long start = System.currentTimeMillis();

        // A new Paint each frame keeps alpha and colour from one frame out of the next.
        paint = new Paint();
        mft.onDraw(canvas, paint);
        if (isback) { //默认不开
            ImagePosition.centerRectDraw(canvas, paint, backButten, backBit);
        }
        mainDraw(canvas, paint);
        // The fades are drawn last, so they cover the toast, the back button and the content.
        bgAlphaDraw(canvas, paint);

        long keepTime = System.currentTimeMillis() - start;
        // A fast frame sleeps a full 30 ms rather than the remainder, so a 10 ms frame takes about
        // 40 ms.
        if (keepTime < 30) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        super.onDraw(canvas);//这句是 view绘制必须得写的一句代码
    }

    public void mainDraw(Canvas canvas, Paint paint) {
        //这里是需要自己绘制的地方
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {//如果正在进行界面跳转的渐显动画，主ui的触摸将不再执行。
        boolean flag = false;
        // During a view-switch fade, touches are ignored and false is returned.
        if (!nextViewFlag) {
            float x = event.getX();
            float y = event.getY();
            // While a toast is showing, only the toast gets the touch. viewOnTouchEvent and the
            // back button are skipped.
            if (mft.stateShow) {//继续向上分发toast显示状态
                mft.onTouch(event);
            } else {
                viewOnTouchEvent(event);
                if (isback) {//默认不开
                    // Testing both y and y minus FontSize.setSize(10) extends the hit area below
                    // the button by that amount.
                    if (backButten.contains(x, y - FontSize.setSize(10)) || backButten.contains(x, y)) {//点击模拟返回键
                        if (!changeViewFlag) {
                            changeViewFlag = true;
                            // This starts the exit fade and returns false without calling super.
                            // back() runs when the fade ends.
                            alpha = 0;
                            return flag;
                        }
                    }
                }
            }

            flag = super.onTouchEvent(event);
        }

        return flag;
    }

    @Override
    public void back() {

    }

    public void viewOnTouchEvent(MotionEvent event) {
        //这里做主UI的事件分发
    }

    public void changeView(View view) {//传递 即将要跳转的视图
        // The call is ignored during the start fade or while another switch is pending.
        if (!nextViewFlag && !gameStartDrawFlag) {
            alpha = 0;
            this.view = view;
            nextViewFlag = true;//打开界面跳转转标志给跳转alpha算法用
        }
    }

    /**
     * The target of the pending switch. changeView(View) sets it, and changeView() uses it when
     * the fade ends.
     */
    View view;

    public void changeView() {//界面确认跳转
        if (!gameStartDrawFlag) {
            view.setFocusable(true);
            MainActivity.changeView(this.view);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!changeViewFlag) {
                changeViewFlag = true;
                alpha = 0;
                invalidate();
            }
        }
        // Returns false for every key, the back key included, so the key is reported as not
        // handled.
        return false;
    }

    private void bgAlphaDraw(Canvas canvas, Paint paint) {
        if (gameStartDrawFlag) {
            paint.setAlpha(alpha);
            alpha -= alphaNum;
            // The alpha is clamped at 0 on the last frame, so the exit fades later begin from a
            // known value.
            if (alpha <= 0) {
                alpha = 0;
                gameStartDrawFlag = false;
                canvas.drawRect(0, 0, MainActivity.width, MainActivity.height, paint);
            } else {
                canvas.drawRect(0, 0, MainActivity.width, MainActivity.height, paint);
            }
        }

        if (changeViewFlag) {
            paint.setAlpha(alpha);
            alpha += alphaNum;
            if (alpha == 300) {
                changeViewFlag = false;
                back();
            }
            // After a step to 275 or 300, the paint stays fully opaque. The screen remains black
            // for the final frames before the callback.
            if (alpha >= 255) {

                paint.setAlpha(255);
                canvas.drawRect(0, 0, MainActivity.width, MainActivity.height, paint);

            } else {
                paint.setAlpha(alpha);
                canvas.drawRect(0, 0, MainActivity.width, MainActivity.height, paint);

            }
        }
        if (nextViewFlag) {

            paint.setAlpha(alpha);
            alpha += alphaNum;
            if (alpha == 300) {
                nextViewFlag = false;
                changeView();
            }
            if (alpha >= 255) {
                paint.setAlpha(255);
                canvas.drawRect(0, 0, MainActivity.width, MainActivity.height, paint);
            } else {
                paint.setAlpha(alpha);
                canvas.drawRect(0, 0, MainActivity.width, MainActivity.height, paint);
            }
        }
        // The view is invalidated even when no fade is running, which keeps the redraw loop going.
        invalidate();
    }

    @Override
    public void onTouchButtonEvent() {

    }
}
