/*
 * Connects AddBanksActivity's seventeen annotated view fields to views found by id in the given
 * source, and routes taps on back and add_tv to the activity's onClick. bind looks up each id with
 * findRequiredView, which throws with the quoted field description when the layout lacks that id,
 * then converts the view to the field's declared type with castView. unbind clears the same
 * seventeen fields so the activity no longer holds its views; the click listeners remain attached
 * to the views themselves.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class AddBanksActivity$$ViewBinder<T extends com.ralvivan.driverschool.ui.activity.AddBanksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; the listeners capture target rather than view, so
    // reassigning view afterwards does not affect them.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Debounced listener: a second tap arriving before the first has finished being handled is
    // dropped before it reaches target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.name_layout, "field 'nameLayout'");
    target.nameLayout = finder.castView(view, R.id.name_layout, "field 'nameLayout'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // The divider fields are declared as plain View, so the found view is assigned directly
    // without castView.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.card_num_layout, "field 'cardNumLayout'");
    target.cardNumLayout = finder.castView(view, R.id.card_num_layout, "field 'cardNumLayout'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.bank_layout, "field 'bankLayout'");
    target.bankLayout = finder.castView(view, R.id.bank_layout, "field 'bankLayout'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.bank_num_tv, "field 'bankNumTv'");
    target.bankNumTv = finder.castView(view, R.id.bank_num_tv, "field 'bankNumTv'");
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    // add_tv gets its own listener, but both listeners forward to the same onClick, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onClick'");
    target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned; the listeners set in bind stay on the views.
    target.back = null;
    target.title = null;
    target.addImg = null;
    target.save = null;
    target.nameLayout = null;
    target.line1 = null;
    target.cardNumLayout = null;
    target.line2 = null;
    target.bankLayout = null;
    target.line3 = null;
    target.backImg = null;
    target.leftTitle = null;
    target.nameTv = null;
    target.bankNumTv = null;
    target.bankNameTv = null;
    target.contentLayout = null;
    target.addTv = null;
  }
}
