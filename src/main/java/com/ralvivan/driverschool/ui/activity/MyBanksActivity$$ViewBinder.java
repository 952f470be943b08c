/*
 * Attaches MyBanksActivity's title, add icon, card RecyclerView, add-card row and back button to
 * fields by id. The add-card row and back get debouncing listeners that pass the clicked view to
 * the activity's onClick. unbind sets all five fields back to null.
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

public class MyBanksActivity$$ViewBinder<T extends MyBanksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    // The field name mRecyclerView doesn't follow the id, so the description names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.my_banks_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.my_banks_rv, "field 'mRecyclerView'");
    // A tap on the add-card row reaches onClick, which tells it apart from back by view id.
    view = finder.findRequiredView(source, R.id.add_banks_layout, "field 'addBanksLayout' and method 'onClick'");
    target.addBanksLayout = finder.castView(view, R.id.add_banks_layout, "field 'addBanksLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every field assigned in bind is cleared here, and no others.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.addImg = null;
    target.mRecyclerView = null;
    target.addBanksLayout = null;
    target.back = null;
  }
}
