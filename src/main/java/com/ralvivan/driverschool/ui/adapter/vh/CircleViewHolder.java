/*
 * Base holder for circle rows that shares lookups for the header, content, praise list, comment
 * list and action views. The two-argument constructor records the view type, finds the
 * circle_viewStub and calls initSubView before the shared lookups, so each subclass decides what
 * fills the stub. Because initSubView runs inside the superclass constructor, subclass field
 * initializers and constructor bodies have not run yet when it is called. The one-argument
 * constructor sets no fields, so every view stays null and viewType stays 0.
 */
package com.ralvivan.driverschool.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.view.circle.CommentListView;
import com.ralvivan.driverschool.view.circle.ExpandTextView;
import com.ralvivan.driverschool.view.circle.PraiseListView;

public abstract class CircleViewHolder extends RecyclerView.ViewHolder {
    /**
     * View type codes passed to the constructor and on to initSubView.
     */
    public static final int NORMAL_CONTENT = 0;
    public static final int IMAGE_CONTENT = 1;

    public int viewType;
    public ImageView header;
    public ImageView attentionImg;

    public TextView circle_name_tv;
    public TextView circle_time_tv;
    public TextView type_tv;

    public ImageView circle_delete_img;
    public ExpandTextView content;

    public PraiseListView praiseListView;
    public CommentListView commentList;

    public ImageView commentImg;
    public ImageView likeImg;

    public CircleViewHolder(View itemView) {
        super(itemView);
    }

    public CircleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.circle_viewStub);
        initSubView(viewType, viewStub);
        header = (ImageView) itemView.findViewById(R.id.circle_header_img);
        content = (ExpandTextView) itemView.findViewById(R.id.circle_content_tv);
        praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
        commentList = (CommentListView) itemView.findViewById(R.id.commentList);
        commentImg = (ImageView) itemView.findViewById(R.id.comment_img);
        likeImg = (ImageView) itemView.findViewById(R.id.like_img);

        attentionImg = (ImageView) itemView.findViewById(R.id.attention_img);

        circle_time_tv = (TextView) itemView.findViewById(R.id.circle_time_tv);
        circle_name_tv = (TextView) itemView.findViewById(R.id.circle_name_tv);
        type_tv = (TextView) itemView.findViewById(R.id.type_tv);
        circle_delete_img = (ImageView) itemView.findViewById(R.id.circle_delete_img);
    }

    /**
     * Receives the stub before any shared view is looked up; an implementation may inflate it or
     * leave it empty.
     */
    public abstract void initSubView(int viewType, ViewStub viewStub);
}
