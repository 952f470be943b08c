/*
 * bind must run before WelcomeActivity reads activityWelcome, and findRequiredView raises an error
 * naming that field if the layout has no activity_welcome id.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ralvivan.driverschool.R;

/**
 * Binds the root activity_welcome layout to activityWelcome, and unbind clears it.
 */
public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_welcome, "field 'activityWelcome'");
    target.activityWelcome = finder.castView(view, R.id.activity_welcome, "field 'activityWelcome'");
  }

  /**
   * After unbind the field is null, dropping the activity's reference to the layout.
   */
  @Override public void unbind(T target) {
    target.activityWelcome = null;
  }
}
