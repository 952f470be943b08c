/*
 * Connects RegisterActivity's annotated fields to the views of its layout and routes clicks to its
 * single onClick(View) handler. bind finds each required id in the source, casts it to the field's
 * type and assigns it. Four views, get_invited_num, register, agree_info and agreement, get a
 * debounced listener that passes the clicked view on, so onClick tells them apart by view id.
 * unbind nulls all ten fields.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.view.AutofitTextView;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any id missing from the layout makes findRequiredView fail with the quoted description
    // before later fields are assigned.
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.phone_passw, "field 'phonePassw'");
    target.phonePassw = finder.castView(view, R.id.phone_passw, "field 'phonePassw'");
    view = finder.findRequiredView(source, R.id.invited_num, "field 'invitedNum'");
    target.invitedNum = finder.castView(view, R.id.invited_num, "field 'invitedNum'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.get_invited_num, "field 'getInvitedNum' and method 'onClick'");
    target.getInvitedNum = finder.castView(view, R.id.get_invited_num, "field 'getInvitedNum'");
    // Passing p0 matters: onClick switches on its id, and for get_invited_num it disables that
    // same view while the countdown runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    // Because this listener is attached here, register is clickable once bound; the activity's
    // agree toggle later turns its clickability off and on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agree_info, "field 'agreeInfo' and method 'onClick'");
    target.agreeInfo = finder.castView(view, R.id.agree_info, "field 'agreeInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
    target.activityRegister = finder.castView(view, R.id.activity_register, "field 'activityRegister'");
    view = finder.findRequiredView(source, R.id.pconfirm_passw, "field 'pconfirmPassw'");
    target.pconfirmPassw = finder.castView(view, R.id.pconfirm_passw, "field 'pconfirmPassw'");
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listeners set in bind stay on the views
    // themselves.
    target.phoneNum = null;
    target.phonePassw = null;
    target.invitedNum = null;
    target.confirm = null;
    target.getInvitedNum = null;
    target.register = null;
    target.agreeInfo = null;
    target.activityRegister = null;
    target.pconfirmPassw = null;
    target.agreement = null;
  }
}
