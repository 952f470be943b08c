/*
 * Attaches the comment screen's ten views to the activity's fields by resource id, and sends taps
 * on the back view to its no-argument onClick. unbind clears the same ten fields. Every lookup
 * goes through the finder, so the same code binds against whatever source object the caller passes
 * in.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class MyCommsActivity$$ViewBinder<T extends com.ralvivan.driverschool.ui.activity.MyCommsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is absent, so every id below
    // must exist in the inflated layout or binding stops here.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops quick repeated taps, so a burst of taps on back does not call
    // onClick once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.starBar, "field 'starBar'");
    target.starBar = finder.castView(view, R.id.starBar, "field 'starBar'");
    view = finder.findRequiredView(source, R.id.score_layout, "field 'scoreLayout'");
    target.scoreLayout = finder.castView(view, R.id.score_layout, "field 'scoreLayout'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    // The ViewPager field is bound under the comm_rv id, so this id must stay in step with the
    // layout entry that holds the pager.
    view = finder.findRequiredView(source, R.id.comm_rv, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.comm_rv, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field makes the activity drop its view references after unbind; keep this
    // list matched to bind when a field is added.
    target.back = null;
    target.title = null;
    target.addImg = null;
    target.save = null;
    target.starBar = null;
    target.scoreLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.score = null;
    target.count = null;
  }
}
