/*
 * Builds a popup as wide as the screen and as tall as the screen minus the status bar, filled from
 * the pup_window layout with three text items. The constructor measures the screen first, so
 * mWidth and mHeight are ready for setWidth and setHeight. It then adds outside-touch dismissal,
 * finds the three views and attaches their click handlers, in that order. A tap on an item sends
 * the view and an index of 0, 1 or 2 to the listener from setItemSelectedListener.
 */
package com.ralvivan.driverschool.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;


public class ImagePopupWindow extends PopupWindow {

    /**
     * popupwindow的宽高
     */
    private int mWidth;
    private int mHeight;
    /**
     * popupwindow加载填充过来的View
     */
    private View mConvertView;
    private TextView takePhoto;
    private TextView selectPhoto;
    private TextView cancel;
    /**
     * Receives every item tap; it has to be set before the popup is shown, because the click
     * handlers call it without a check.
     */
    private onItemSelected mDirSelected;

    public void setItemSelectedListener(onItemSelected ItemSelectedListener) {
        this.mDirSelected = ItemSelectedListener;
    }


    private void initEvent() {
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDirSelected.selected(takePhoto, 0);
            }
        });
        selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDirSelected.selected(selectPhoto, 1);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDirSelected.selected(cancel, 2);
            }
        });
    }

    public ImagePopupWindow(Context context) {
        getHeightAndWidth(context);
        mConvertView = LayoutInflater.from(context).inflate(R.layout.pup_window, null);
        setContentView(mConvertView);
        setWidth(mWidth);
        setHeight(mHeight);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // An empty drawable gives the popup a non-null background, which PopupWindow needs before
        // it will deliver outside touches and the back key to the window.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches dismiss the popup and are consumed; returning false for any
                // other event leaves normal dispatch to the item views.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }

                return false;
            }
        });
        initView(context);
        // Must run after initView, because the handlers are attached to the views that initView
        // looks up.
        initEvent();

    }

    private void initView(Context context) {
        takePhoto = (TextView) mConvertView.findViewById(R.id.pupwindow_id_take);
        selectPhoto = (TextView) mConvertView.findViewById(R.id.pupwindow_id_select);
        cancel = (TextView) mConvertView.findViewById(R.id.pupwindow_id_cancel);
    }

    public static interface onItemSelected {
        public void selected(View view, int position);
    }

    private void getHeightAndWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = (int) (1.0 * outMetrics.widthPixels);
        // Multiplying by 1.0 and casting back leaves the pixel count unchanged; with a display
        // 1920 pixels tall and a status bar height of 60, mHeight becomes 1860.
        mHeight = (int) (1.0 * outMetrics.heightPixels) - BaseActivity.getStatusBarHeight(context);
    }

}
