/*
 * Wraps the game view in a vertical layout and routes input to it. Taps on the game view pass
 * through a gesture detector and become hero move commands. The back key ends the game as a loss.
 * When the game view's move method is 1, each touch is first checked against its left and right
 * button rectangles to set or clear its move flags.
 */
package com.example.towerdemogame.game.view;

import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.util.res.FontSize;

public class MainGameMenuView extends LinearLayout implements View.OnTouchListener, GestureDetector.OnGestureListener {

    int round;
    //手势检测器
    GestureDetector detector;

    int width;
    int height;
    //左右按钮
    RectF left = new RectF(FontSize.setSize(10), FontSize.setSize(100) - FontSize.setSize(18), FontSize.setSize(10) + FontSize.setSize(15), (FontSize.setSize(100) - FontSize.setSize(18) - FontSize.setSize(15)));
    RectF right = new RectF(MainActivity.width - FontSize.setSize(10) - FontSize.setSize(15), FontSize.setSize(100) - FontSize.setSize(18), MainActivity.width - FontSize.setSize(10), (FontSize.setSize(100) - FontSize.setSize(18) - FontSize.setSize(15)));
    LinearLayout centerGame;
    MainGameView mgv;

    public MainGameMenuView(Context context, int round) {
        super(context);
        this.round = round;
        // Registers this layout with the activity as its current view before the child game view
        // is built.
        MainActivity.viewId = 5;
        MainActivity.mView = this;
        setOrientation(VERTICAL);
        setFocusable(true);
        detector = new GestureDetector(this);
        detector.setIsLongpressEnabled(true);
        width = MainActivity.width;
        height = MainActivity.height;

        mgv = new MainGameView(context, round);
        // The listener is placed on the child, so touches on the game view feed the detector that
        // drives onSingleTapUp.
        mgv.setOnTouchListener(this);
        addView(mgv);
    }

    /**
     * 界面滑动
     */
    public void viewScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only the distances are forwarded; the two events are ignored.
        mgv.viewScroll(distanceX, distanceY);

    }

    /**
     * 按下返回键，游戏结束
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Ends the round as a loss; returning false lets the key keep its default handling.
            mgv.gameOver = true;
            mgv.win = false;
        }
        return false;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        mgv.onTouchHeroMove(e);

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the game view still handles it.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        if (mgv.moveMethod == 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press sets at most one flag, the left rectangle taking priority where both
                    // contain the point.
                    if (mgv.left.contains(x, y)) {
                        mgv.leftMove = true;
                    } else if (mgv.right.contains(x, y)) {
                        mgv.rightMove = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting anywhere clears the held flag, even outside its rectangle.
                    if (mgv.leftMove) {
                        mgv.leftMove = false;
                    } else if (mgv.rightMove) {
                        mgv.rightMove = false;
                    }
                    break;
            }
        }
        // The button checks run before normal dispatch, so children still receive every event.
        return super.dispatchTouchEvent(ev);
    }
}
