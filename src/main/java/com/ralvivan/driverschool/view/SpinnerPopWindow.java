/*
 * Pops up the spinner_layout content at its own wrapped size and turns taps on its three text
 * items into a numeric type passed to OnUpWindowClickListener.doClick. The window is itself the
 * click listener for all three views, so one switch on the view id picks the type. Outside touches
 * dismiss it. The listener from setOnWindowClickListener has to be set before the window is shown,
 * since onClick calls it directly.
 */
package com.ralvivan.driverschool.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvivan.driverschool.R;

public class SpinnerPopWindow extends PopupWindow implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context mContext;
    private View rootView;
    private TextView addTv;
    private TextView addNewTv;
    private TextView shareTv;
    private OnUpWindowClickListener mClickListener;

    public SpinnerPopWindow(Context context) {
        super(context);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.spinner_layout, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // An empty background lets PopupWindow handle outside touches and the back key for this
        // window.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches close the window and are consumed; other events return false and
                // go on to the items.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initView();
    }

    private void initView() {
        addNewTv = (TextView) rootView.findViewById(R.id.add_new_tv);
        addTv = (TextView) rootView.findViewById(R.id.add_tv);
        shareTv = (TextView) rootView.findViewById(R.id.share_tv);
        addNewTv.setOnClickListener(this);
        addTv.setOnClickListener(this);
        shareTv.setOnClickListener(this);
    }

    public interface OnUpWindowClickListener {
        void doClick(int type);//1--添加学员；0--重新学习；2--邀请好友
    }

    @Override
    public void onClick(View view) {
        // The type follows the view id and not the field order: add_tv sends 1 and add_new_tv
        // sends 0. Any other id falls through without a callback.
        switch (view.getId()) {
            case R.id.add_tv:
                mClickListener.doClick(1);
                break;
            case R.id.add_new_tv:
                mClickListener.doClick(0);
                break;
            case R.id.share_tv:
                mClickListener.doClick(2);
                break;
        }
    }

    public void setOnWindowClickListener(OnUpWindowClickListener listener) {
        mClickListener = listener;
    }
}
