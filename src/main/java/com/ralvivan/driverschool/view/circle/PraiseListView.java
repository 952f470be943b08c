package com.ralvivan.driverschool.view.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The likes line of a feed card. The feed only hides it (likers carry no names), so it is a plain
 * text line.
 */
public class PraiseListView extends TextView {

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
