/*
 * Connects the find-password screen's six views to the activity's fields and sends taps on back,
 * get-code and next to its single onClick(View), which tells them apart by id. bind looks up each
 * view by id in source, casts it to the field's type and stores it on target. findRequiredView
 * fails with the given description if the layout lacks that id. unbind sets the same six fields
 * back to null.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class FindPasswordActivity$$ViewBinder<T extends com.ralvivan.driverschool.ui.activity.FindPasswordActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a tap that arrives before the previous tap's handling has
    // been released on the main thread, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.confirm_num, "field 'confirmNum'");
    target.confirmNum = finder.castView(view, R.id.confirm_num, "field 'confirmNum'");
    view = finder.findRequiredView(source, R.id.get_confirm_tv, "field 'getConfirmTv' and method 'onClick'");
    target.getConfirmTv = finder.castView(view, R.id.get_confirm_tv, "field 'getConfirmTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.phoneNum = null;
    target.confirmNum = null;
    target.getConfirmTv = null;
    target.nextTv = null;
  }
}
