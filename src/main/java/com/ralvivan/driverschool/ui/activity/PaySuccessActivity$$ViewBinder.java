/*
 * Connects PaySuccessActivity's fields to views in its inflated layout and sends clicks on two of
 * them to its onClick method. bind looks up each id in source through finder, casts the view to
 * the field's declared type and assigns it, so it has to run after the layout exists. unbind
 * clears the same nine fields.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.view.AutofitTextView;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is not in the layout, so
    // every id listed here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener suppresses rapid repeat clicks. Both back and actionTv pass the
    // clicked view along, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.pay_suc_img, "field 'paySucImg'");
    target.paySucImg = finder.castView(view, R.id.pay_suc_img, "field 'paySucImg'");
    view = finder.findRequiredView(source, R.id.success_tv, "field 'successTv'");
    target.successTv = finder.castView(view, R.id.success_tv, "field 'successTv'");
    view = finder.findRequiredView(source, R.id.action_tv, "field 'actionTv' and method 'onClick'");
    target.actionTv = finder.castView(view, R.id.action_tv, "field 'actionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are set to null; the click listeners stay on the views. Any use of
   * these fields after unbind throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.addImg = null;
    target.save = null;
    target.backImg = null;
    target.leftTitle = null;
    target.paySucImg = null;
    target.successTv = null;
    target.actionTv = null;
  }
}
