/*
 * Takes the same arguments as RechargeContract's getRecharge: a token, a payment_method string and
 * a float amount. Its view receives a WXRecharge instead.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.WXRecharge;

public interface RechargeWXContract {
    interface View extends BaseContract.BaseView {
        void showRechargeWX(WXRecharge recharge);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getRechargeWX(String token, String payment_method, float amount);


    }
}
