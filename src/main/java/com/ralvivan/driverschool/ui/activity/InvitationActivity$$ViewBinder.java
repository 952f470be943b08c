/*
 * Attaches InvitationActivity's view fields to the views found in the given source and sends
 * clicks on three of them to the activity's onClick. bind looks up each id with findRequiredView,
 * casts the result into the matching field, and puts a DebouncingOnClickListener on back,
 * action_tv and active. unbind sets every field bound here back to null. configViews reads title,
 * shareMoney and mostMoney, so those fields hold views only after bind has run.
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

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so it holds each view only long enough to cast it and,
    // where needed, attach a listener.
    View view;
    // findRequiredView does not hand back null for a missing id: it fails with this description in
    // its message, and castView does the same when the view's type doesn't match the field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener lets rapid repeated taps through as one doClick call, so one double
    // tap can't fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, and onClick switches on its id to tell back,
        // action_tv and active apart.
        target.onClick(p0);
      }
    });
    // Only back, action_tv and active get a listener; every other field, starting with title, is
    // bound for reading or writing only.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.action_tv, "field 'actionTv' and method 'onClick'");
    target.actionTv = finder.castView(view, R.id.action_tv, "field 'actionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.head_layout, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.ins_layout, "field 'insLayout'");
    target.insLayout = finder.castView(view, R.id.ins_layout, "field 'insLayout'");
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.share_money, "field 'shareMoney'");
    target.shareMoney = finder.castView(view, R.id.share_money, "field 'shareMoney'");
    view = finder.findRequiredView(source, R.id.share_m_layout, "field 'shareMLayout'");
    target.shareMLayout = finder.castView(view, R.id.share_m_layout, "field 'shareMLayout'");
    view = finder.findRequiredView(source, R.id.active, "field 'active' and method 'onClick'");
    target.active = finder.castView(view, R.id.active, "field 'active'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mostMoney, "field 'mostMoney'");
    target.mostMoney = finder.castView(view, R.id.mostMoney, "field 'mostMoney'");
  }

  /**
   * Clearing the fields stops the activity from holding views after unbind; the click listeners
   * stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.actionTv = null;
    target.more = null;
    target.addImg = null;
    target.save = null;
    target.backImg = null;
    target.leftTitle = null;
    target.logoImg = null;
    target.headLayout = null;
    target.insLayout = null;
    target.noticeTv = null;
    target.shareMoney = null;
    target.shareMLayout = null;
    target.active = null;
    target.mostMoney = null;
  }
}
