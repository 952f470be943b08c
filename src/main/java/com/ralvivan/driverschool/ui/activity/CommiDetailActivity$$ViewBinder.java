/*
 * Wires CommiDetailActivity to its layout. bind finds thirteen views in source by id, casts each
 * to its field's type and stores it on the activity; unbind sets those thirteen fields back to
 * null. Only back gets a click listener, which calls the activity's no-argument onClick().
 * left_title is bound as a field with no listener.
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

public class CommiDetailActivity$$ViewBinder<T extends CommiDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id, or a view whose type differs from the field, makes
   * bind fail with the field named in the description, so the layout must keep all thirteen views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Debounced, so a burst of taps on back yields one onClick before the listener re-enables
    // itself.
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
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.activity_commi_detail, "field 'activityCommiDetail'");
    target.activityCommiDetail = finder.castView(view, R.id.activity_commi_detail, "field 'activityCommiDetail'");
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView, "field 'springView'");
    // tvhint and llHint form the empty-state hint that the activity shows when a response has no
    // records.
    view = finder.findRequiredView(source, R.id.tvhint, "field 'tvhint'");
    target.tvhint = finder.castView(view, R.id.tvhint, "field 'tvhint'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'llHint'");
    target.llHint = finder.castView(view, R.id.ll_hint, "field 'llHint'");
  }

  /**
   * Clears every field bind wrote, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.addImg = null;
    target.save = null;
    target.backImg = null;
    target.leftTitle = null;
    target.typeTv = null;
    target.count = null;
    target.recyclerview = null;
    target.activityCommiDetail = null;
    target.springView = null;
    target.tvhint = null;
    target.llHint = null;
  }
}
