/*
 * Attaches CarTypeSelectedActivity's header views, the list container and the RecyclerView to its
 * fields by id. Clicks on back and save both go to the activity's onClick(View). unbind later
 * nulls each field that bind set.
 */
package com.ralvivan.driverschool.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class CarTypeSelectedActivity$$ViewBinder<T extends CarTypeSelectedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back and save get the same kind of debounced listener. Each passes the clicked view so
    // onClick can tell them apart by id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // addImg, backImg and leftTitle are only stored in fields and get no click handler here.
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    // The RecyclerView and its surrounding LinearLayout are bound as required views, so a layout
    // that lacks either id fails at bind time.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.activity_ground_recycler, "field 'activityGroundRecycler'");
    target.activityGroundRecycler = finder.castView(view, R.id.activity_ground_recycler, "field 'activityGroundRecycler'");
  }

  /**
   * Nulls all eight fields that bind set, so the activity drops its references to the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.addImg = null;
    target.save = null;
    target.backImg = null;
    target.leftTitle = null;
    target.recyclerview = null;
    target.activityGroundRecycler = null;
  }
}
