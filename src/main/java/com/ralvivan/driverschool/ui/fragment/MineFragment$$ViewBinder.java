/*
 * Fills MineFragment's view fields from its layout and sends clicks on its tappable rows to the
 * fragment's single onClick handler, using ButterKnife's Finder to look each id up inside source.
 * bind finds each view by id, casts it to the field's declared type, stores it on target, and for
 * each row that takes clicks also attaches a debouncing listener. unbind clears the same fields so
 * the fragment stops holding its views; it resets field assignments only, and listeners stay on
 * the views.
 */
package com.ralvivan.driverschool.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class MineFragment$$ViewBinder<T extends com.ralvivan.driverschool.ui.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so it only holds the view found by the most recent
    // findRequiredView call.
    View view;
    // The lookup is required: if source has no view with this id, ButterKnife raises an error
    // whose message includes this description of the field and method.
    view = finder.findRequiredView(source, R.id.rl_userMsg, "field 'rlUserMsg' and method 'onClick'");
    // castView casts to the type of rlUserMsg; a view of the wrong class in the layout fails here
    // with the same kind of described error.
    target.rlUserMsg = finder.castView(view, R.id.rl_userMsg, "field 'rlUserMsg'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run its posted re-enable, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards to the same target.onClick, which tells the rows apart by p0's id.
        target.onClick(p0);
      }
    });
    // certification only displays text, so it is bound without a listener.
    view = finder.findRequiredView(source, R.id.certification, "field 'certification'");
    target.certification = finder.castView(view, R.id.certification, "field 'certification'");
    view = finder.findRequiredView(source, R.id.rl_certification, "field 'rlCertification' and method 'onClick'");
    target.rlCertification = finder.castView(view, R.id.rl_certification, "field 'rlCertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myorder, "field 'rlMyorder' and method 'onClick'");
    target.rlMyorder = finder.castView(view, R.id.rl_myorder, "field 'rlMyorder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mywallet, "field 'rlMywallet' and method 'onClick'");
    target.rlMywallet = finder.castView(view, R.id.rl_mywallet, "field 'rlMywallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mycomments, "field 'rlMycomments' and method 'onClick'");
    target.rlMycomments = finder.castView(view, R.id.rl_mycomments, "field 'rlMycomments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // invitationCode is display-only like certification; the clickable row is rl_invitation, bound
    // next.
    view = finder.findRequiredView(source, R.id.invitation_code, "field 'invitationCode'");
    target.invitationCode = finder.castView(view, R.id.invitation_code, "field 'invitationCode'");
    view = finder.findRequiredView(source, R.id.rl_invitation, "field 'rlInvitation' and method 'onClick'");
    target.rlInvitation = finder.castView(view, R.id.rl_invitation, "field 'rlInvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onClick'");
    target.rlHelp = finder.castView(view, R.id.rl_help, "field 'rlHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_aboutme, "field 'rlAboutme' and method 'onClick'");
    target.rlAboutme = finder.castView(view, R.id.rl_aboutme, "field 'rlAboutme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_agreement, "field 'rlAgreement' and method 'onClick'");
    target.rlAgreement = finder.castView(view, R.id.rl_agreement, "field 'rlAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onClick'");
    target.rlChangePassword = finder.castView(view, R.id.rl_change_password, "field 'rlChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_exit, "field 'rlExit' and method 'onClick'");
    target.rlExit = finder.castView(view, R.id.rl_exit, "field 'rlExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, each view is bound for display or later use with no click listener, but every
    // id is still required in the layout.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.p_setting_img, "field 'pSettingImg'");
    target.pSettingImg = finder.castView(view, R.id.p_setting_img, "field 'pSettingImg'");
    view = finder.findRequiredView(source, R.id.confirm_action, "field 'confirmAction'");
    target.confirmAction = finder.castView(view, R.id.confirm_action, "field 'confirmAction'");
    view = finder.findRequiredView(source, R.id.order_action, "field 'orderAction'");
    target.orderAction = finder.castView(view, R.id.order_action, "field 'orderAction'");
    view = finder.findRequiredView(source, R.id.m_p_action, "field 'mPAction'");
    target.mPAction = finder.castView(view, R.id.m_p_action, "field 'mPAction'");
    view = finder.findRequiredView(source, R.id.m_comment_action, "field 'mCommentAction'");
    target.mCommentAction = finder.castView(view, R.id.m_comment_action, "field 'mCommentAction'");
    view = finder.findRequiredView(source, R.id.num_action_right, "field 'numActionRight'");
    target.numActionRight = finder.castView(view, R.id.num_action_right, "field 'numActionRight'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is set to null here, in the same order; a field added to bind
    // needs a matching line in this list.
    target.rlUserMsg = null;
    target.certification = null;
    target.rlCertification = null;
    target.rlMyorder = null;
    target.rlMywallet = null;
    target.rlMycomments = null;
    target.invitationCode = null;
    target.rlInvitation = null;
    target.rlHelp = null;
    target.rlAboutme = null;
    target.rlAgreement = null;
    target.rlChangePassword = null;
    target.rlExit = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.header = null;
    target.pSettingImg = null;
    target.confirmAction = null;
    target.orderAction = null;
    target.mPAction = null;
    target.mCommentAction = null;
    target.numActionRight = null;
  }
}
