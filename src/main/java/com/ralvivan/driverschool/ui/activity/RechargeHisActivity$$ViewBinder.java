/*
 * Connects RechargeHisActivity's annotated fields to the views of its inflated layout. bind looks
 * up each id in the source through the finder, casts the view to the field's declared type and
 * stores it on the target. The back view also gets a debounced click listener that calls the
 * target's onClick. unbind nulls the same eleven fields, so it belongs after bind, once the views
 * are no longer used.
 */
package com.ralvivan.driverschool.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;
import com.liaoinstan.springview.widget.SpringView;

public class RechargeHisActivity$$ViewBinder<T extends RechargeHisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string in its message if the layout lacks the
    // id, so every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back runs onClick,
    // and with it finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.source_tv, "field 'sourceTv'");
    target.sourceTv = finder.castView(view, R.id.source_tv, "field 'sourceTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.activity_recharge_his, "field 'activityRechargeHis'");
    target.activityRechargeHis = finder.castView(view, R.id.activity_recharge_his, "field 'activityRechargeHis'");
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView, "field 'springView'");
    view = finder.findRequiredView(source, R.id.tvhint, "field 'tvhint'");
    target.tvhint = finder.castView(view, R.id.tvhint, "field 'tvhint'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    target.llHint = finder.castView(view, R.id.ll_hint, "field 'llHint'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays on the back view itself, and
    // the target must not use these fields after this call.
    target.back = null;
    target.title = null;
    target.addImg = null;
    target.save = null;
    target.sourceTv = null;
    target.timeTv = null;
    target.recyclerview = null;
    target.activityRechargeHis = null;
    target.springView = null;
    target.tvhint = null;
    target.llHint = null;
  }
}
