/*
 * Connects a DepositActivity to the views of its layout and later drops those links. bind looks up
 * each view by resource id through the ButterKnife Finder in source, casts it to the type of the
 * matching field and stores it on the target. Six of the views also get a debouncing click
 * listener that forwards to the target's single onClick. unbind sets every field that bind filled
 * back to null. bind has to run once the views exist in source, since a missing id makes
 * findRequiredView throw rather than leave the field null.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

/**
 * Generic over T so the same binder serves DepositActivity or any subclass of it, writing straight
 * into its package-visible fields.
 */
public class DepositActivity$$ViewBinder<T extends DepositActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the fields in a fixed order, one lookup per id. A view whose type does not match its
   * field fails in castView, and any failure stops binding partway, with the earlier fields
   * already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the field in the exception message when the id is not
    // found.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.rest_m_tv, "field 'restMTv'");
    target.restMTv = finder.castView(view, R.id.rest_m_tv, "field 'restMTv'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // No cast here because line1 is declared as a plain View, so the found view is stored as is;
    // the same holds for line2 and line3.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    // The description names both the field and the onClick method, since this view is needed for
    // both.
    view = finder.findRequiredView(source, R.id.tv_allMoney, "field 'tvAllMoney' and method 'onClick'");
    target.tvAllMoney = finder.castView(view, R.id.tv_allMoney, "field 'tvAllMoney'");
    // DebouncingOnClickListener ignores a click that follows another before the next frame, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each listener passes the clicked view on, and onClick tells them apart by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_alipay_img, "field 'toAlipayImg'");
    target.toAlipayImg = finder.castView(view, R.id.to_alipay_img, "field 'toAlipayImg'");
    view = finder.findRequiredView(source, R.id.to_alipay_layout, "field 'toAlipayLayout' and method 'onClick'");
    target.toAlipayLayout = finder.castView(view, R.id.to_alipay_layout, "field 'toAlipayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.to_bank_img, "field 'toBankImg'");
    target.toBankImg = finder.castView(view, R.id.to_bank_img, "field 'toBankImg'");
    view = finder.findRequiredView(source, R.id.to_bank_layout, "field 'toBankLayout' and method 'onClick'");
    target.toBankLayout = finder.castView(view, R.id.to_bank_layout, "field 'toBankLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.bank_img, "field 'bankImg'");
    target.bankImg = finder.castView(view, R.id.bank_img, "field 'bankImg'");
    view = finder.findRequiredView(source, R.id.bank_info_tv, "field 'bankInfoTv'");
    target.bankInfoTv = finder.castView(view, R.id.bank_info_tv, "field 'bankInfoTv'");
    view = finder.findRequiredView(source, R.id.action_img, "field 'actionImg'");
    target.actionImg = finder.castView(view, R.id.action_img, "field 'actionImg'");
    view = finder.findRequiredView(source, R.id.add_bank_layout, "field 'addBankLayout' and method 'onClick'");
    target.addBankLayout = finder.castView(view, R.id.add_bank_layout, "field 'addBankLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_info_layout, "field 'bankInfoLayout'");
    target.bankInfoLayout = finder.castView(view, R.id.bank_info_layout, "field 'bankInfoLayout'");
    view = finder.findRequiredView(source, R.id.rl_addbank, "field 'rlAddbank'");
    target.rlAddbank = finder.castView(view, R.id.rl_addbank, "field 'rlAddbank'");
    // withdrawal starts a withdrawal request in onClick, so debouncing here keeps a fast double
    // tap from calling onClick for it twice.
    view = finder.findRequiredView(source, R.id.withdrawal, "field 'withdrawal' and method 'onClick'");
    target.withdrawal = finder.castView(view, R.id.withdrawal, "field 'withdrawal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // save is bound as a field only; it gets no click listener here.
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.bank_num, "field 'bankNum'");
    target.bankNum = finder.castView(view, R.id.bank_num, "field 'bankNum'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank'");
    target.rlBank = finder.castView(view, R.id.rl_bank, "field 'rlBank'");
    view = finder.findRequiredView(source, R.id.monerynum, "field 'monerynum'");
    target.monerynum = finder.castView(view, R.id.monerynum, "field 'monerynum'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    // etPliyacount is the last view bound; it holds the account typed for the Alipay choice in
    // onClick.
    view = finder.findRequiredView(source, R.id.et_pliyacount, "field 'etPliyacount'");
    target.etPliyacount = finder.castView(view, R.id.et_pliyacount, "field 'etPliyacount'");
  }

  /**
   * Clears each field bind set, in the same order, so the target stops holding views after
   * unbinding; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.addImg = null;
    target.restMTv = null;
    target.line1 = null;
    target.etMoney = null;
    target.tvAllMoney = null;
    target.toAlipayImg = null;
    target.toAlipayLayout = null;
    target.line2 = null;
    target.toBankImg = null;
    target.toBankLayout = null;
    target.line3 = null;
    target.bankImg = null;
    target.bankInfoTv = null;
    target.actionImg = null;
    target.addBankLayout = null;
    target.bankInfoLayout = null;
    target.rlAddbank = null;
    target.withdrawal = null;
    target.back = null;
    target.save = null;
    target.backImg = null;
    target.leftTitle = null;
    target.name = null;
    target.bankNum = null;
    target.bankName = null;
    target.rlBank = null;
    target.monerynum = null;
    target.etPassword = null;
    target.password = null;
    target.etPliyacount = null;
  }
}
