package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Recharge;

/**
 * Pays for enroll_id with the pay_pass, cost, payment type, name and phone. The
 * result is a Recharge.
 */
public interface PayContract {
    interface View extends BaseContract.BaseView {
        void showPay(Recharge recharge);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPay(String token, int type, String pay_pass, float cost, int enroll_id, String name, String phone);


    }

}
