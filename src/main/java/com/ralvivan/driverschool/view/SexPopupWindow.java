/*
 * Shows a full-width popup whose height wraps the sex_pup_window layout. Its three text items
 * report indexes 0, 1 and 2 to the listener set through setItemSelectedListener. The constructor
 * reads the screen width first so setWidth gets a measured value. It then installs outside-touch
 * dismissal, looks up the three views and only then attaches their click handlers.
 */
package com.ralvivan.driverschool.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvivan.driverschool.R;

public class SexPopupWindow extends PopupWindow {

    /**
     * popupwindow的宽高
     */
    private int mWidth;
    private int mHeight;
    /**
     * popupwindow加载填充过来的View
     */
    private View mConvertView;
    private TextView man;
    private TextView wumen;
    private TextView cancel;
    /**
     * Called from each item's click handler with the tapped view and its index, so it must be
     * registered before the popup is shown.
     */
    private onItemSelected mDirSelected;

    public void setItemSelectedListener(onItemSelected ItemSelectedListener) {
        this.mDirSelected = ItemSelectedListener;
    }


    private void initEvent() {
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDirSelected.selected(man, 0);
            }
        });
        wumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDirSelected.selected(wumen, 1);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDirSelected.selected(cancel, 2);
            }
        });
    }

    public SexPopupWindow(Context context) {
        getHeightAndWidth(context);
        mConvertView = LayoutInflater.from(context).inflate(R.layout.sex_pup_window, null);
        setContentView(mConvertView);
        setWidth(mWidth);
        // The height follows the inflated content, so only the width is measured from the display.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null, empty background is what lets PopupWindow deliver outside touches and the
        // back key to this window.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE is consumed after dismissing; any other event returns false and
                // reaches the item views as usual.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }

                return false;
            }
        });
        initView(context);
        initEvent();

    }

    private void initView(Context context) {
        man = (TextView) mConvertView.findViewById(R.id.pupwindow_id_man);
        wumen = (TextView) mConvertView.findViewById(R.id.pupwindow_id_wumen);
        cancel = (TextView) mConvertView.findViewById(R.id.pupwindow_id_cancel);
    }

    public static interface onItemSelected {
        public void selected(View view, int position);
    }

    private void getHeightAndWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // The cast after multiplying by 1.0 keeps the pixel count as it was, so a display 1080
        // pixels wide gives a popup 1080 pixels wide.
        mWidth = (int) (1.0 * outMetrics.widthPixels);
    }

}
