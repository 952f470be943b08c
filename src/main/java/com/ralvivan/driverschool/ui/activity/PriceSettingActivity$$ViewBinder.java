/*
 * Connects PriceSettingActivity's layout views to its fields and to its single click handler. bind
 * looks up each view id in source through the Finder, casts it to the field's type and stores it
 * on the target. Four of the views also get a listener that forwards to target.onClick, which
 * tells them apart by view id. unbind clears the same fourteen fields, so the activity must not
 * use them after unbinding or before bind has run.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

/**
 * T is bounded by PriceSettingActivity so the binder can write the activity's package-private view
 * fields directly.
 */
public class PriceSettingActivity$$ViewBinder<T extends PriceSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.stage1_price_et, "field 'stage1PriceEt'");
    target.stage1PriceEt = finder.castView(view, R.id.stage1_price_et, "field 'stage1PriceEt'");
    view = finder.findRequiredView(source, R.id.unit_tv, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unit_tv, "field 'unitTv'");
    view = finder.findRequiredView(source, R.id.stage2_price_et, "field 'stage2PriceEt'");
    target.stage2PriceEt = finder.castView(view, R.id.stage2_price_et, "field 'stage2PriceEt'");
    view = finder.findRequiredView(source, R.id.unit2_tv, "field 'unit2Tv'");
    target.unit2Tv = finder.castView(view, R.id.unit2_tv, "field 'unit2Tv'");
    view = finder.findRequiredView(source, R.id.stage3_mils_et, "field 'stage3MilsEt'");
    target.stage3MilsEt = finder.castView(view, R.id.stage3_mils_et, "field 'stage3MilsEt'");
    view = finder.findRequiredView(source, R.id.limit_tv, "field 'limitTv'");
    target.limitTv = finder.castView(view, R.id.limit_tv, "field 'limitTv'");
    // The description mentions both the field and onClick because this one view feeds both.
    view = finder.findRequiredView(source, R.id.s_s_tv, "field 'sSTv' and method 'onClick'");
    target.sSTv = finder.castView(view, R.id.s_s_tv, "field 'sSTv'");
    // A DebouncingOnClickListener drops rapid repeat taps, so a double tap on submit does not send
    // two requests; doClick passes the tapped view on, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // save, backImg and leftTitle are only stored on the target; no listener is attached to them
    // here.
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    // The icon and the label next to it share onClick, and both ids reach the same toggle branch
    // there.
    view = finder.findRequiredView(source, R.id.iv_shuttle, "field 'ivShuttle' and method 'onClick'");
    target.ivShuttle = finder.castView(view, R.id.iv_shuttle, "field 'ivShuttle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shuttle, "field 'tvShuttle' and method 'onClick'");
    target.tvShuttle = finder.castView(view, R.id.tv_shuttle, "field 'tvShuttle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each field set in bind so the target no longer holds references to the views.
    target.addImg = null;
    target.stage1PriceEt = null;
    target.unitTv = null;
    target.stage2PriceEt = null;
    target.unit2Tv = null;
    target.stage3MilsEt = null;
    target.limitTv = null;
    target.sSTv = null;
    target.back = null;
    target.save = null;
    target.backImg = null;
    target.leftTitle = null;
    target.ivShuttle = null;
    target.tvShuttle = null;
  }
}
