package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Applywithdrawal;

/**
 * A withdrawal needs the pay_pass, and also the source and destination, alongside the amount. The
 * result goes to showApplyWithDrawal.
 */
public interface ApplyWithDrawalContract {
    interface View extends BaseContract.BaseView {
        void showApplyWithDrawal(Applywithdrawal applyWithDrawal);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getApplyWithDrawal(String token, String source, float amount, String destination, String pay_pass);


    }

}
