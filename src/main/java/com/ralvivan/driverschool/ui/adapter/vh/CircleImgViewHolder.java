package com.ralvivan.driverschool.ui.adapter.vh;

import android.view.View;
import android.view.ViewStub;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.view.circle.MultiImageView;

/**
 * A circle card with photos: the view stub becomes a MultiImageView.
 */
public class CircleImgViewHolder extends CircleViewHolder {
    /**
     * Set by initSubView during the super constructor, so it must have no initializer (one would
     * overwrite it with null afterwards).
     */
    public MultiImageView mMultiImageView;

    public CircleImgViewHolder(View itemView) {
        super(itemView, IMAGE_CONTENT);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // The inflated root is the MultiImageView (its id may be replaced by the stub's inflatedId).
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        mMultiImageView = (MultiImageView) viewStub.inflate();
    }
}
