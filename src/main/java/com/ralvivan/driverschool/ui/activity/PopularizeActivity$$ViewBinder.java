/*
 * Wires PopularizeActivity's sixteen view fields to ids in its layout and adds click forwarding
 * for three of them: actionTv, back and action. Each step finds the view by id in source, casts it
 * to the field's type and stores it on target. A missing id or a type mismatch stops binding with
 * an exception. unbind reverses only the field assignments.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.view.AutofitTextView;

public class PopularizeActivity$$ViewBinder<T extends PopularizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in declaration order. An exception partway through leaves the earlier fields
    // assigned and the later ones unassigned.
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    // castView casts to the target field's type, here RelativeLayout. Changing the view's class in
    // the layout without changing the field makes binding fail.
    target.headLayout = finder.castView(view, R.id.head_layout, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.ins_layout, "field 'insLayout'");
    target.insLayout = finder.castView(view, R.id.ins_layout, "field 'insLayout'");
    view = finder.findRequiredView(source, R.id.share_m_tv, "field 'shareMTv'");
    target.shareMTv = finder.castView(view, R.id.share_m_tv, "field 'shareMTv'");
    view = finder.findRequiredView(source, R.id.share_m_layout, "field 'shareMLayout'");
    target.shareMLayout = finder.castView(view, R.id.share_m_layout, "field 'shareMLayout'");
    // The description string also names the method, so a failure message shows which click handler
    // lost its view.
    view = finder.findRequiredView(source, R.id.action_tv, "field 'actionTv' and method 'onClick'");
    target.actionTv = finder.castView(view, R.id.action_tv, "field 'actionTv'");
    // Each of the three listeners passes the clicked view to the same onClick, which chooses the
    // action by view id. The debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    // This id is the camel-case mostMoney, unlike the underscore ids around it. The field and the
    // layout must keep exactly that name.
    view = finder.findRequiredView(source, R.id.mostMoney, "field 'mostMoney'");
    target.mostMoney = finder.castView(view, R.id.mostMoney, "field 'mostMoney'");
    view = finder.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners set in bind stay attached to their views; only the sixteen field references are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.addImg = null;
    target.logoImg = null;
    target.headLayout = null;
    target.insLayout = null;
    target.shareMTv = null;
    target.shareMLayout = null;
    target.actionTv = null;
    target.noticeTv = null;
    target.back = null;
    target.title = null;
    target.more = null;
    target.save = null;
    target.backImg = null;
    target.leftTitle = null;
    target.mostMoney = null;
    target.action = null;
  }
}
