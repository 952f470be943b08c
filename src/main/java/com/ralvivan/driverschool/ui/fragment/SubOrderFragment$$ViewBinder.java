/*
 * Binds the fragment's four view fields from the given source by resource id and wires the refresh
 * image's click to the fragment's onClick. findRequiredView throws when a view with that id is
 * absent, so a layout lacking any of them fails at bind time rather than later. unbind nulls the
 * same four fields.
 */
package com.ralvivan.driverschool.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;
import com.liaoinstan.springview.widget.SpringView;

public class SubOrderFragment$$ViewBinder<T extends SubOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvhint, "field 'tvhint'");
    target.tvhint = finder.castView(view, R.id.tvhint, "field 'tvhint'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    target.llHint = finder.castView(view, R.id.ll_hint, "field 'llHint'");
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView, "field 'springView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onClick'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // Taps go through ButterKnife's debouncing listener before reaching target.onClick, so rapid
    // repeat taps do not each start a reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvhint = null;
    target.llHint = null;
    target.springView = null;
    target.refresh = null;
  }
}
