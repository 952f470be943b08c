/*
 * Binds eleven views of the income-detail screen to the target's fields. Each view is looked up by
 * id and cast to its field's type, and a view missing from the layout makes bind fail with the
 * given description. Only back gets a click listener, which calls target.onClick. unbind nulls the
 * same eleven fields.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class InComeActivity$$ViewBinder<T extends com.ralvivan.driverschool.ui.activity.InComeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument because only back is routed to it, so the tapped view is not
        // needed.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // addImg, save, typeTv and timeTv are kept as fields only and get no listener here.
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.activity_in_come, "field 'activityInCome'");
    target.activityInCome = finder.castView(view, R.id.activity_in_come, "field 'activityInCome'");
    // springView's refresh and load-more listener is attached by the activity in configViews.
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView, "field 'springView'");
    view = finder.findRequiredView(source, R.id.tvhint, "field 'tvhint'");
    target.tvhint = finder.castView(view, R.id.tvhint, "field 'tvhint'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    target.llHint = finder.castView(view, R.id.ll_hint, "field 'llHint'");
  }

  @Override
  public void unbind(T target) {
    // Activity code that runs after unbind must not use these fields, because they are now null.
    target.back = null;
    target.title = null;
    target.addImg = null;
    target.save = null;
    target.typeTv = null;
    target.timeTv = null;
    target.recyclerview = null;
    target.activityInCome = null;
    target.springView = null;
    target.tvhint = null;
    target.llHint = null;
  }
}
