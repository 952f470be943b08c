/*
 * Detects the soft keyboard by watching the visible height of the window's decor view on every
 * global layout. It keeps the last accepted height as the baseline and reports a show or hide only
 * when the height moves by more than the threshold.
 */
package com.ralvivan.driverschool.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：比较窗口可见区域高度的变化
 */
public class SoftKeyBoardListener {

    // 高度变化超过这个值（px）才算键盘，避免状态栏等小变化
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    // 上次记下的可见高度
    private int visibleHeight;

    /**
     * The global layout listener holds this instance, so setListener does not need to keep a
     * reference to it.
     */
    private SoftKeyBoardListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // The visible part of the window, which shrinks when the keyboard covers it.
                int height = r.height();
                // 第一次只记下高度
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // For example, a visible height of 1800 that drops to 1000 gives diff 800, so
                // keyBoardShow(800) is called and 1000 becomes the baseline. Going back to 1800
                // gives -800, so keyBoardHide(800) is called. Changes of 200 or less leave the
                // baseline unchanged.
                int diff = visibleHeight - height;
                if (diff > KEYBOARD_MIN_HEIGHT) {
                    visibleHeight = height;
                    listener.keyBoardShow(diff);
                } else if (-diff > KEYBOARD_MIN_HEIGHT) {
                    visibleHeight = height;
                    listener.keyBoardHide(-diff);
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
