package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

/**
 * Sets the trade password from oldpaypass to newpaypass, confirmed by confirmpaypass. The status
 * goes to showPayPassword.
 */
public interface SetPayPasswordContract {

    interface View extends BaseContract.BaseView {
        void showPayPassword(Status status);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPayPassword(String access_token, String oldpaypass, String newpaypass, String confirmpaypass);


    }

}
