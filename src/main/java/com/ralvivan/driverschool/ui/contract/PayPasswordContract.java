package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

/**
 * Sends the token with the password. The status goes to showPayPassword.
 */
public interface PayPasswordContract {
    interface View extends BaseContract.BaseView {
        void showPayPassword(Status status);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPayPassword(String token, String password);


    }

}
