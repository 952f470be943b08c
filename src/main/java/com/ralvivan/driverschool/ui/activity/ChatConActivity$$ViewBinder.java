/*
 * Attaches ChatConActivity's title, back icon, back label and phone icon to its fields by id.
 * Clicks on the back label, the phone icon and the back button all go to the activity's
 * onClick(View). unbind nulls the five fields.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class ChatConActivity$$ViewBinder<T extends ChatConActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // back_img is stored only; it gets no listener.
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    // left_title, add_img and back each get a debounced listener that passes the clicked view to
    // onClick(View).
    view = finder.findRequiredView(source, R.id.left_title, "field 'left_title' and method 'onClick'");
    target.left_title = finder.castView(view, R.id.left_title, "field 'left_title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onClick'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.back_img = null;
    target.left_title = null;
    target.addImg = null;
    target.back = null;
  }
}
