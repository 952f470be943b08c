/*
 * Binds PositionActivity's back button, title text and expandable list to their layout ids, and
 * makes the back button call the no-argument onClick. bind must run after the content view exists.
 * unbind sets the three fields to null but leaves the listener on the back view.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class PositionActivity$$ViewBinder<T extends PositionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onClick takes no View, so the clicked view p0 is dropped. This handler serves only the
        // back id.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.expand_list, "field 'expandList'");
    target.expandList = finder.castView(view, R.id.expand_list, "field 'expandList'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.expandList = null;
  }
}
