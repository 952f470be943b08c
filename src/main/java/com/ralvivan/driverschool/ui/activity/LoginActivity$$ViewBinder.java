/*
 * Attaches LoginActivity's phone and password inputs, its three text buttons and its root layout
 * to fields by id. Clicks on login, rejeste and get_passw all go through debouncing listeners to
 * the activity's single onClick, which tells them apart by view id. unbind sets all six fields
 * back to null. The phone and password fields must be bound before configViews hands them to the
 * text-change listener.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.phone_passw, "field 'phonePassw'");
    target.phonePassw = finder.castView(view, R.id.phone_passw, "field 'phonePassw'");
    // The login button's listener is attached here, but it fires only once configViews has made
    // the button clickable.
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rejeste, "field 'rejeste' and method 'onClick'");
    target.rejeste = finder.castView(view, R.id.rejeste, "field 'rejeste'");
    // Register and forgot-password share the same onClick entry point; only their view ids differ.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_passw, "field 'getPassw' and method 'onClick'");
    target.getPassw = finder.castView(view, R.id.get_passw, "field 'getPassw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // activity_main is bound as a field only and has no click handling.
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
  }

  /**
   * Each field assigned in bind is set to null here, and no others.
   */
  @Override
  public void unbind(T target) {
    target.phoneNum = null;
    target.phonePassw = null;
    target.login = null;
    target.rejeste = null;
    target.getPassw = null;
    target.activityMain = null;
  }
}
