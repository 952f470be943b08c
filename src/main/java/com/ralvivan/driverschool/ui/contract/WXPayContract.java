/*
 * Pairs a view and presenter for a payment request. getPaywx sends token, type, pay password,
 * amount, enroll id, name and mobile, and showPay receives the WXRecharge result.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.WXRecharge;

public interface WXPayContract {

    interface View extends BaseContract.BaseView {

        void showPay(WXRecharge info);
    }

    interface Presenter extends BaseContract.BasePresenter<WXPayContract.View> {
        void getPaywx(String access_token, int type, String pay_pass, float amount, int enroll_id, String name, String mobile);


    }
}
