/*
 * Binds the hint text and hint layout of SubChatS1Fragment's layout to its fields, failing in bind
 * if either id is missing, and nulls both in unbind; the fragment looks up its other views itself.
 */
package com.ralvivan.driverschool.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvivan.driverschool.R;

public class SubChatS1Fragment$$ViewBinder<T extends SubChatS1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvhint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvhint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    target.llHint = finder.castView(view, R.id.ll_hint, "field 'llHint'");
  }

  @Override public void unbind(T target) {
    target.tvHint = null;
    target.llHint = null;
  }
}
