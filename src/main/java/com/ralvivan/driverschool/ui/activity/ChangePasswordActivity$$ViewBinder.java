/*
 * Attaches ChangePasswordActivity's header views, the three password fields and the confirm button
 * to its fields by id. Clicks on back and confirm go to onClick(View), and unbind nulls each bound
 * field.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back and confirm_tv each get a debounced listener that passes the clicked view, so onClick
    // can switch on its id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    // save and addImg are stored but get no click handler.
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // The old, new and repeated password EditTexts are read in onClick when confirm is pressed.
    view = finder.findRequiredView(source, R.id.old_phone_passw, "field 'oldPhonePassw'");
    target.oldPhonePassw = finder.castView(view, R.id.old_phone_passw, "field 'oldPhonePassw'");
    view = finder.findRequiredView(source, R.id.new_phone_passw, "field 'newPhonePassw'");
    target.newPhonePassw = finder.castView(view, R.id.new_phone_passw, "field 'newPhonePassw'");
    view = finder.findRequiredView(source, R.id.confirm_phone_passw, "field 'confirmPhonePassw'");
    target.confirmPhonePassw = finder.castView(view, R.id.confirm_phone_passw, "field 'confirmPhonePassw'");
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all eight fields that bind set.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.addImg = null;
    target.save = null;
    target.oldPhonePassw = null;
    target.newPhonePassw = null;
    target.confirmPhonePassw = null;
    target.confirmTv = null;
  }
}
