/*
 * Holder for rows of type NORMAL_CONTENT; it adds nothing to the view stub.
 */
package com.ralvivan.driverschool.ui.adapter.vh;

import android.view.View;
import android.view.ViewStub;

public class CircleNorViewHolder extends CircleViewHolder {
    public CircleNorViewHolder(View itemView) {
        super(itemView, NORMAL_CONTENT);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
    }
}
