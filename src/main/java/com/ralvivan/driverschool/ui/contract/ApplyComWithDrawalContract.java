/*
 * The presenter takes the token and a float amount, and the view receives an Applycomwithdrawal
 * through showApplyComWith.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Applycomwithdrawal;

public interface ApplyComWithDrawalContract {
    interface View extends BaseContract.BaseView {
        void showApplyComWith(Applycomwithdrawal applyWithDrawal);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getApplyComWith(String token, float amount);


    }

}
