/*
 * Connects OrderActivity's fields to the views in its layout, and sends back-button clicks to the
 * activity's onClick(). bind resolves each id with findRequiredView, which fails if the layout
 * lacks that view, and casts it to the field's type. unbind sets the same five fields back to null
 * so the activity no longer holds the views.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class OrderActivity$$ViewBinder<T extends com.ralvivan.driverschool.ui.activity.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    // The pager field is bound to the view with id order_rv, so the layout must give its ViewPager
    // that id.
    view = finder.findRequiredView(source, R.id.order_rv, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.order_rv, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores taps that arrive too soon after a previous one, so a fast
    // double tap on back reaches onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.addImg = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.back = null;
  }
}
