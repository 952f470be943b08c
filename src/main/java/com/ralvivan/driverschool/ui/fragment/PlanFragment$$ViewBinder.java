/*
 * Connects PlanFragment's view fields to the views in a layout. bind looks up each required id in
 * source, casts the view to the field's type and stores it on the target. It also routes clicks on
 * price and price_setting to target.onClick through debouncing listeners. unbind sets the same
 * sixteen fields back to null, so bind must run before the fragment touches any of them.
 */
package com.ralvivan.driverschool.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.view.AutofitTextView;

/**
 * T may be PlanFragment or a subclass; the fields are written directly and are package-private, so
 * this class must stay in the fragment's package.
 */
public class PlanFragment$$ViewBinder<T extends PlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. findRequiredView throws when an id is absent
    // from source, and the quoted text names the field in that error.
    View view;
    view = finder.findRequiredView(source, R.id.price, "field 'price' and method 'onClick'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // The debouncing listener collapses rapid repeat taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both price views share the one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.price_setting, "field 'priceSetting' and method 'onClick'");
    target.priceSetting = finder.castView(view, R.id.price_setting, "field 'priceSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are bound without listeners.
    view = finder.findRequiredView(source, R.id.coach_info_layout, "field 'coachInfoLayout'");
    target.coachInfoLayout = finder.castView(view, R.id.coach_info_layout, "field 'coachInfoLayout'");
    view = finder.findRequiredView(source, R.id.meet_coach_rv, "field 'meetCoachRv'");
    target.meetCoachRv = finder.castView(view, R.id.meet_coach_rv, "field 'meetCoachRv'");
    view = finder.findRequiredView(source, R.id.style_layout, "field 'styleLayout'");
    target.styleLayout = finder.castView(view, R.id.style_layout, "field 'styleLayout'");
    view = finder.findRequiredView(source, R.id.bottom_ins_layout, "field 'bottomInsLayout'");
    target.bottomInsLayout = finder.castView(view, R.id.bottom_ins_layout, "field 'bottomInsLayout'");
    // time0 to time9 hold the ten slot labels that showSchedule fills from the first day's
    // schedule.
    view = finder.findRequiredView(source, R.id.time0, "field 'time0'");
    target.time0 = finder.castView(view, R.id.time0, "field 'time0'");
    view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
    target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
    view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
    target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
    view = finder.findRequiredView(source, R.id.time3, "field 'time3'");
    target.time3 = finder.castView(view, R.id.time3, "field 'time3'");
    view = finder.findRequiredView(source, R.id.time4, "field 'time4'");
    target.time4 = finder.castView(view, R.id.time4, "field 'time4'");
    view = finder.findRequiredView(source, R.id.time5, "field 'time5'");
    target.time5 = finder.castView(view, R.id.time5, "field 'time5'");
    view = finder.findRequiredView(source, R.id.time6, "field 'time6'");
    target.time6 = finder.castView(view, R.id.time6, "field 'time6'");
    view = finder.findRequiredView(source, R.id.time7, "field 'time7'");
    target.time7 = finder.castView(view, R.id.time7, "field 'time7'");
    view = finder.findRequiredView(source, R.id.time8, "field 'time8'");
    target.time8 = finder.castView(view, R.id.time8, "field 'time8'");
    view = finder.findRequiredView(source, R.id.time9, "field 'time9'");
    target.time9 = finder.castView(view, R.id.time9, "field 'time9'");
  }

  /**
   * Only fields are cleared; click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.price = null;
    target.priceSetting = null;
    target.coachInfoLayout = null;
    target.meetCoachRv = null;
    target.styleLayout = null;
    target.bottomInsLayout = null;
    target.time0 = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
    target.time4 = null;
    target.time5 = null;
    target.time6 = null;
    target.time7 = null;
    target.time8 = null;
    target.time9 = null;
  }
}
