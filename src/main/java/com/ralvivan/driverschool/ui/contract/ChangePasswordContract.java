/*
 * The presenter takes the token with password, newpassword and oldpassword, all as strings. The
 * view receives a Status through showChangePassword.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

public interface ChangePasswordContract {
    interface View extends BaseContract.BaseView {
        void showChangePassword(Status status);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getChangePassword(String token, String password, String newpassword, String oldpassword);


    }

}
