/*
 * getRecharge takes the token, a payment_method string and a float amount, and showRecharge
 * receives the Recharge result.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Recharge;

public interface RechargeContract {
    interface View extends BaseContract.BaseView {
        void showRecharge(Recharge recharge);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getRecharge(String token, String payment_method, float amount);


    }

}
