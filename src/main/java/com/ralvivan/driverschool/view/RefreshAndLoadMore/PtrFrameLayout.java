package com.ralvivan.driverschool.view.RefreshAndLoadMore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The pull-to-refresh container that PtrHandler and PtrUIHandler are told about. The app pulls
 * with SpringView, so nothing drives this container; it is only the type the handlers name.
 */
public class PtrFrameLayout extends FrameLayout {

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
