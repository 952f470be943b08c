/*
 * getAvater sends the token with an avatar string, and setInfo sends the profile fields with the
 * token. The view has showAvater and showInfo, and each takes a Status.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

public interface ChangeAvaterContract {
    interface View extends BaseContract.BaseView {
        void showAvater(Status status);

        void showInfo(Status status);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAvater(String token, String avatar);

        /**
         * cars and ground are separate parameters, so callers must keep the argument order.
         */
        void setInfo(String token, String gender, String nickname, int birth, String license, int seniority, String cars, String profile, String ground, String photos);
    }

}
