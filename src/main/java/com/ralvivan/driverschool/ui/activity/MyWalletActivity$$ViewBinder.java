/*
 * Attaches the wallet screen's seventeen views to the activity's fields by resource id. Taps on
 * ten of them go to the single onClick(View), which receives the tapped view so the activity can
 * branch on its id. unbind clears all seventeen fields.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class MyWalletActivity$$ViewBinder<T extends com.ralvivan.driverschool.ui.activity.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing. A layout that drops any
    // of these ids therefore breaks binding before any field after it is set.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rest_m_tv, "field 'restMTv'");
    target.restMTv = finder.castView(view, R.id.rest_m_tv, "field 'restMTv'");
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.notice_tv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The target field is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.line = view;
    view = finder.findRequiredView(source, R.id.recharge_tv, "field 'rechargeTv' and method 'onClick'");
    target.rechargeTv = finder.castView(view, R.id.recharge_tv, "field 'rechargeTv'");
    // Every clickable view gets its own debouncing listener that forwards the tapped view p0. The
    // activity's switch on p0's id decides the action, so a new clickable id here also needs a
    // case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deposit_tv, "field 'depositTv' and method 'onClick'");
    target.depositTv = finder.castView(view, R.id.deposit_tv, "field 'depositTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // getDetailTv is bound as an image view. Its taps lead to the same activity branch as detailTv
    // and incomeDeLayout.
    view = finder.findRequiredView(source, R.id.get_detail_tv, "field 'getDetailTv' and method 'onClick'");
    target.getDetailTv = finder.castView(view, R.id.get_detail_tv, "field 'getDetailTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_tv, "field 'detailTv' and method 'onClick'");
    target.detailTv = finder.castView(view, R.id.detail_tv, "field 'detailTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.income_de_layout, "field 'incomeDeLayout' and method 'onClick'");
    target.incomeDeLayout = finder.castView(view, R.id.income_de_layout, "field 'incomeDeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hisDoTv, hisGetTv and hisPartTv are bound for display only and get no click listener. The
    // layout bound just after each one carries the listener instead.
    view = finder.findRequiredView(source, R.id.his_do_tv, "field 'hisDoTv'");
    target.hisDoTv = finder.castView(view, R.id.his_do_tv, "field 'hisDoTv'");
    view = finder.findRequiredView(source, R.id.recharge_his_layout, "field 'rechargeHisLayout' and method 'onClick'");
    target.rechargeHisLayout = finder.castView(view, R.id.recharge_his_layout, "field 'rechargeHisLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.his_get_tv, "field 'hisGetTv'");
    target.hisGetTv = finder.castView(view, R.id.his_get_tv, "field 'hisGetTv'");
    view = finder.findRequiredView(source, R.id.deposit_his_layout, "field 'depositHisLayout' and method 'onClick'");
    target.depositHisLayout = finder.castView(view, R.id.deposit_his_layout, "field 'depositHisLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.his_part_tv, "field 'hisPartTv'");
    target.hisPartTv = finder.castView(view, R.id.his_part_tv, "field 'hisPartTv'");
    view = finder.findRequiredView(source, R.id.commission_layout, "field 'commissionLayout' and method 'onClick'");
    target.commissionLayout = finder.castView(view, R.id.commission_layout, "field 'commissionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and addImg also go through onClick(View) rather than separate methods. Closing the
    // screen and opening the pay-password screen are therefore cases of the same switch.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onClick'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing each field releases the view references. Keep this list matched to bind when a
    // field is added or removed.
    target.title = null;
    target.restMTv = null;
    target.noticeTv = null;
    target.line = null;
    target.rechargeTv = null;
    target.depositTv = null;
    target.getDetailTv = null;
    target.detailTv = null;
    target.incomeDeLayout = null;
    target.hisDoTv = null;
    target.rechargeHisLayout = null;
    target.hisGetTv = null;
    target.depositHisLayout = null;
    target.hisPartTv = null;
    target.commissionLayout = null;
    target.back = null;
    target.addImg = null;
  }
}
