package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Applywithdrawal;

/**
 * A withdrawal needs the trade password, and also the mobile and code, alongside the amount. The
 * result goes to showApplyWithDrawal.
 */
public interface ApplyWithDrawalContract {
    interface View extends BaseContract.BaseView {
        void showApplyWithDrawal(Applywithdrawal applyWithDrawal);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getApplyWithDrawal(String user_id, String trade_password, float amount, String mobile, String code);


    }

}
