/*
 * getLogin takes a username and password with no token, and the view receives the resulting User
 * through showLogin.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.User;

public interface LoginContract {
    interface View extends BaseContract.BaseView {
        void showLogin(User user);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getLogin(String username, String password);


    }

}
