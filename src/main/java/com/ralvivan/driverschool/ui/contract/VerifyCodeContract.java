/*
 * Pairs a view and presenter for verification codes. getCode requests a code for a phone and type,
 * getVerifyCode checks a phone and code, and the view has two Status callbacks.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

public interface VerifyCodeContract {

    interface View extends BaseContract.BaseView {

        void showcode(Status status);

        void showVerifyCode(Status info);
    }

    interface Presenter extends BaseContract.BasePresenter<VerifyCodeContract.View> {
        void getCode(String phone, int type);

        void getVerifyCode(String phone, String code);

    }
}
