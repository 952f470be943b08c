package com.ralvivan.driverschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures all its rows, so it can sit inside another scrolling list (the city list
 * of a province row) at its full height.
 */
public class FollowListView extends ListView {

    public FollowListView(Context context) {
        super(context);
    }

    public FollowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
