/*
 * Pairs a view and presenter for the user profile: getUserInfo sends a token, and showUserInfo
 * receives the UserInfo result.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.UserInfo;

public interface UserInfoContract {

    interface View extends BaseContract.BaseView {

        void showUserInfo(UserInfo info);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getUserInfo(String token);

    }
}
