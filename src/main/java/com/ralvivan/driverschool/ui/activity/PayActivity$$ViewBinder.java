/*
 * Connects the pay screen's nineteen views to PayActivity's fields and sends clicks from five of
 * them to the single onClick(View) method. Each id is resolved with findRequiredView, so bind
 * fails as soon as the layout lacks any one of them, and castView converts the view to the field's
 * type. The clickable views are the three payment-method markers, the pay button and back. Each
 * one passes the clicked view, so the activity tells them apart by id. unbind nulls every bound
 * field so the activity drops its view references when it goes away.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

public class PayActivity$$ViewBinder<T extends com.ralvivan.driverschool.ui.activity.PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.cost_tv, "field 'costTv'");
    target.costTv = finder.castView(view, R.id.cost_tv, "field 'costTv'");
    // This marker is both a field and a click source, so the description names both bindings and a
    // missing view reports which one failed.
    view = finder.findRequiredView(source, R.id.my_payway_select, "field 'myPaywaySelect' and method 'onClick'");
    target.myPaywaySelect = finder.castView(view, R.id.my_payway_select, "field 'myPaywaySelect'");
    // Each listener ignores taps that arrive too soon after a previous one, so a quick double tap
    // on pay does not start two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped; onClick switches on its id to decide between choosing a
        // method, paying and leaving.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rest_money_tv, "field 'restMoneyTv'");
    target.restMoneyTv = finder.castView(view, R.id.rest_money_tv, "field 'restMoneyTv'");
    view = finder.findRequiredView(source, R.id.pass_tv, "field 'passTv'");
    target.passTv = finder.castView(view, R.id.pass_tv, "field 'passTv'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.pay_edit, "field 'payEdit'");
    target.payEdit = finder.castView(view, R.id.pay_edit, "field 'payEdit'");
    view = finder.findRequiredView(source, R.id.pay_way, "field 'payWay'");
    target.payWay = finder.castView(view, R.id.pay_way, "field 'payWay'");
    view = finder.findRequiredView(source, R.id.wx_pay, "field 'wxPay'");
    target.wxPay = finder.castView(view, R.id.wx_pay, "field 'wxPay'");
    // The WeChat marker follows the same pattern: its field is set and its clicks go to the same
    // onClick(View).
    view = finder.findRequiredView(source, R.id.wx_payway_select, "field 'wxPaywaySelect' and method 'onClick'");
    target.wxPaywaySelect = finder.castView(view, R.id.wx_payway_select, "field 'wxPaywaySelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_layout, "field 'wxLayout'");
    target.wxLayout = finder.castView(view, R.id.wx_layout, "field 'wxLayout'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.ali_pay, "field 'aliPay'");
    target.aliPay = finder.castView(view, R.id.ali_pay, "field 'aliPay'");
    // The Alipay marker is wired like the other two, and all three differ only by the id the
    // activity checks.
    view = finder.findRequiredView(source, R.id.ali_payway_select, "field 'aliPaywaySelect' and method 'onClick'");
    target.aliPaywaySelect = finder.castView(view, R.id.ali_payway_select, "field 'aliPaywaySelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ali_layout, "field 'aliLayout'");
    target.aliLayout = finder.castView(view, R.id.ali_layout, "field 'aliLayout'");
    // The pay button shares onClick(View); the activity branches on the selected method only when
    // this id arrives.
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is also routed through onClick(View), where its id case calls finish().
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
   * Every field set in bind is cleared here, including the five click sources. Their listeners
   * stay on the views but are no longer reachable from the activity's fields.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.addImg = null;
    target.headTitle = null;
    target.costTv = null;
    target.myPaywaySelect = null;
    target.restMoneyTv = null;
    target.passTv = null;
    target.password = null;
    target.payEdit = null;
    target.payWay = null;
    target.wxPay = null;
    target.wxPaywaySelect = null;
    target.wxLayout = null;
    target.line = null;
    target.aliPay = null;
    target.aliPaywaySelect = null;
    target.aliLayout = null;
    target.pay = null;
    target.back = null;
  }
}
