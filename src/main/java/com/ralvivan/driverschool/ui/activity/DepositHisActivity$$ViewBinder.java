/*
 * Connects a DepositHisActivity to the views of its layout and later releases them. bind looks up
 * each view by resource id and stores it in the matching activity field. For the nine tappable
 * views, it also installs a click listener that forwards to the activity's single onClick method.
 * unbind sets the same twenty-one fields back to null, so those fields hold views only between a
 * bind and the next unbind.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

/**
 * The type parameter lets one binder serve DepositHisActivity or any subclass, because it touches
 * only the fields and the onClick method declared there.
 */
public class DepositHisActivity$$ViewBinder<T extends com.ralvivan.driverschool.ui.activity.DepositHisActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which throws with the given description when the id is
   * absent. A layout that lacks any of these ids therefore fails here, not later with a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners capture target rather than view, so
    // reassigning it does not change what any listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the tapped view; onClick tells the nine sources apart by its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here up to the filter rows, views are bound as fields only, with no click handling.
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    target.llHint = finder.castView(view, R.id.ll_hint, "field 'llHint'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // This row, the three after it and the all row are the entries of the filter panel. Each one
    // forwards to onClick like the header views.
    view = finder.findRequiredView(source, R.id.suc_layout, "field 'sucLayout' and method 'onClick'");
    target.sucLayout = finder.castView(view, R.id.suc_layout, "field 'sucLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fail_layout, "field 'failLayout' and method 'onClick'");
    target.failLayout = finder.castView(view, R.id.fail_layout, "field 'failLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doing_layout, "field 'doingLayout' and method 'onClick'");
    target.doingLayout = finder.castView(view, R.id.doing_layout, "field 'doingLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.all_layout, "field 'allLayout' and method 'onClick'");
    target.allLayout = finder.castView(view, R.id.all_layout, "field 'allLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The panel container forwards clicks too; onClick closes the panel when it is tapped.
    view = finder.findRequiredView(source, R.id.inflate_layout, "field 'inflateLayout' and method 'onClick'");
    target.inflateLayout = finder.castView(view, R.id.inflate_layout, "field 'inflateLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The root layout and the hint and refresh views are fields only.
    view = finder.findRequiredView(source, R.id.activity_deposit_his, "field 'activityDepositHis'");
    target.activityDepositHis = finder.castView(view, R.id.activity_deposit_his, "field 'activityDepositHis'");
    view = finder.findRequiredView(source, R.id.tvhint, "field 'tvhint'");
    target.tvhint = finder.castView(view, R.id.tvhint, "field 'tvhint'");
    view = finder.findRequiredView(source, R.id.llhint, "field 'llhint'");
    target.llhint = finder.castView(view, R.id.llhint, "field 'llhint'");
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView, "field 'springView'");
  }

  /**
   * Nulls every field that bind assigned, so the activity stops holding its views. The click
   * listeners are not removed from the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.more = null;
    target.addImg = null;
    target.save = null;
    target.backImg = null;
    target.leftTitle = null;
    target.typeTv = null;
    target.timeTv = null;
    target.llHint = null;
    target.recyclerview = null;
    target.sucLayout = null;
    target.failLayout = null;
    target.doingLayout = null;
    target.backLayout = null;
    target.allLayout = null;
    target.inflateLayout = null;
    target.activityDepositHis = null;
    target.tvhint = null;
    target.llhint = null;
    target.springView = null;
  }
}
