package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

public interface resetPayPasswordContract {

    interface View extends BaseContract.BaseView {

        void showresetPayPassword(Status info);
    }

    interface Presenter extends BaseContract.BasePresenter<resetPayPasswordContract.View> {
        /**
         * Both password fields and the code are sent together; the result arrives through
         * showresetPayPassword.
         */
        void getresetPayPassword(String token, String password, String passwordRepeat, String code);

    }
}
