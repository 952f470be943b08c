/*
 * Connects the views of the recharge screen to the fields of a RechargeActivity and routes their
 * clicks to its onClick method. bind takes each view id from the source through the finder, casts
 * the view to the field's declared type and stores it on the target. For the eleven ids in the
 * activity's @OnClick list it also installs a listener that calls target.onClick with the clicked
 * view. unbind sets the same twenty-one fields back to null. bind has to run before the activity
 * reads any of these fields, and they read as null again after unbind.
 */
package com.ralvivan.driverschool.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvivan.driverschool.R;

/**
 * The binder sits in the activity's own package because the fields it assigns are package-private.
 * The type bound lets one binder serve RechargeActivity or any subclass of it.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The third argument of each lookup is the text ButterKnife puts in its error when a required
     * view is missing from the layout. A missing id therefore fails here at bind time rather than
     * later as a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
        target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'");
        view = finder.findRequiredView(source, R.id.select_money_tv, "field 'selectMoneyTv'");
        target.selectMoneyTv = finder.castView(view, R.id.select_money_tv, "field 'selectMoneyTv'");
        // One lookup serves both bindings: the view is stored in the field and then given the
        // listener, which is why the description names the method as well.
        view = finder.findRequiredView(source, R.id.y10_tv, "field 'y10Tv' and method 'onClick'");
        target.y10Tv = finder.castView(view, R.id.y10_tv, "field 'y10Tv'");
        // DebouncingOnClickListener ignores clicks that come before the main thread has finished
        // with the previous one, so a fast double tap reaches onClick once. Every listener calls
        // the same method, and onClick tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.y50_tv, "field 'y50Tv' and method 'onClick'");
        target.y50Tv = finder.castView(view, R.id.y50_tv, "field 'y50Tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.y100_tv, "field 'y100Tv' and method 'onClick'");
        target.y100Tv = finder.castView(view, R.id.y100_tv, "field 'y100Tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mSLayout is bound as a field only and gets no listener, as do the other ids that are not
        // in the activity's @OnClick list.
        view = finder.findRequiredView(source, R.id.m_s_layout, "field 'mSLayout'");
        target.mSLayout = finder.castView(view, R.id.m_s_layout, "field 'mSLayout'");
        view = finder.findRequiredView(source, R.id.y500_tv, "field 'y500Tv' and method 'onClick'");
        target.y500Tv = finder.castView(view, R.id.y500_tv, "field 'y500Tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.y1000_tv, "field 'y1000Tv' and method 'onClick'");
        target.y1000Tv = finder.castView(view, R.id.y1000_tv, "field 'y1000Tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.other_tv, "field 'otherTv' and method 'onClick'");
        target.otherTv = finder.castView(view, R.id.other_tv, "field 'otherTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pay_way, "field 'payWay'");
        target.payWay = finder.castView(view, R.id.pay_way, "field 'payWay'");
        view = finder.findRequiredView(source, R.id.wx_pay, "field 'wxPay'");
        target.wxPay = finder.castView(view, R.id.wx_pay, "field 'wxPay'");
        view = finder.findRequiredView(source, R.id.wexin_pay_img, "field 'wexinPayImg'");
        target.wexinPayImg = finder.castView(view, R.id.wexin_pay_img, "field 'wexinPayImg'");
        view = finder.findRequiredView(source, R.id.wx_layout, "field 'wxLayout' and method 'onClick'");
        target.wxLayout = finder.castView(view, R.id.wx_layout, "field 'wxLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = finder.castView(view, R.id.line, "field 'line'");
        view = finder.findRequiredView(source, R.id.ali_pay, "field 'aliPay'");
        target.aliPay = finder.castView(view, R.id.ali_pay, "field 'aliPay'");
        view = finder.findRequiredView(source, R.id.alipay_img, "field 'alipayImg'");
        target.alipayImg = finder.castView(view, R.id.alipay_img, "field 'alipayImg'");
        view = finder.findRequiredView(source, R.id.ali_layout, "field 'aliLayout' and method 'onClick'");
        target.aliLayout = finder.castView(view, R.id.ali_layout, "field 'aliLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // pay is both the submit button and the label whose text the activity rewrites with the
        // chosen amount.
        view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
        target.pay = finder.castView(view, R.id.pay, "field 'pay'");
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
        view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
        target.save = finder.castView(view, R.id.save, "field 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the twenty-one references that bind assigned. The listeners set in bind are not
     * removed, and each of them still holds target.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.addImg = null;
        target.selectMoneyTv = null;
        target.y10Tv = null;
        target.y50Tv = null;
        target.y100Tv = null;
        target.mSLayout = null;
        target.y500Tv = null;
        target.y1000Tv = null;
        target.otherTv = null;
        target.payWay = null;
        target.wxPay = null;
        target.wexinPayImg = null;
        target.wxLayout = null;
        target.line = null;
        target.aliPay = null;
        target.alipayImg = null;
        target.aliLayout = null;
        target.pay = null;
        target.back = null;
        target.save = null;
    }
}
