/*
 * Binds AddStudentActivity's twelve view fields by id from the source and wires debounced clicks
 * on et_carType, submit_tv and back to the activity's single onClick. Each lookup uses
 * findRequiredView, so a layout missing any of these ids makes bind throw with the quoted field
 * description; castView then converts the view to the field's declared type. unbind nulls the same
 * twelve fields and leaves the listeners on the views.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class AddStudentActivity$$ViewBinder<T extends com.ralvivan.driverschool.ui.activity.AddStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view in turn; the listeners capture target, so reusing it for the
    // next lookup is harmless.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.car_style_tv, "field 'carStyleTv'");
    target.carStyleTv = finder.castView(view, R.id.car_style_tv, "field 'carStyleTv'");
    // et_carType is bound as a TextView that also takes clicks; its tap reaches onClick, which
    // opens a LienseceWindow.
    view = finder.findRequiredView(source, R.id.et_carType, "field 'etCarType' and method 'onClick'");
    target.etCarType = finder.castView(view, R.id.et_carType, "field 'etCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_tv, "field 'otherTv'");
    target.otherTv = finder.castView(view, R.id.other_tv, "field 'otherTv'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    // The submit listener forwards to the same onClick as the others; onClick distinguishes the
    // three views by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // back is bound last although the activity declares it first; order is irrelevant because each
    // field is assigned independently.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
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
    target.title = null;
    target.addImg = null;
    target.nameTv = null;
    target.etName = null;
    target.phoneTv = null;
    target.etPhone = null;
    target.carStyleTv = null;
    target.etCarType = null;
    target.otherTv = null;
    target.etMsg = null;
    target.submitTv = null;
    target.back = null;
  }
}
