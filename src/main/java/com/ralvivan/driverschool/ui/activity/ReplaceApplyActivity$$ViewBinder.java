/*
 * Connects a ReplaceApplyActivity instance to the title, the input fields and the buttons of its
 * form. bind finds each view by id, casts it to the field's type and assigns it. etCarType, tvNext
 * and back also get a listener that forwards clicks to the target's onClick. unbind clears the
 * same twelve fields that bind set.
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
 * T is bounded by ReplaceApplyActivity, so the target's package-visible fields can be assigned
 * directly.
 */
public class ReplaceApplyActivity$$ViewBinder<T extends ReplaceApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required. A missing id fails the whole bind, and the text names the
    // field in the error.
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
    // In the activity, etCarType is declared as a TextView, so castView produces a TextView here
    // even though the id looks like an input field.
    view = finder.findRequiredView(source, R.id.et_carType, "field 'etCarType' and method 'onClick'");
    target.etCarType = finder.castView(view, R.id.et_carType, "field 'etCarType'");
    // Tapping the car type opens the selection popup in onClick rather than taking typed input.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_tv, "field 'otherTv'");
    target.otherTv = finder.castView(view, R.id.other_tv, "field 'otherTv'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    // tvNext runs form validation in onClick. The debouncing listener keeps a double tap from
    // starting the next screen twice.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is the last view bound. Its click ends the activity through the same onClick.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound. Listeners stay on the views.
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
    target.tvNext = null;
    target.back = null;
  }
}
