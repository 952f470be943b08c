package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

public interface resetPayPasswordContract {

    interface View extends BaseContract.BaseView {

        void showresetPayPassword(Status info);
    }

    interface Presenter extends BaseContract.BasePresenter<resetPayPasswordContract.View> {
        /**
         * The old, new and confirm passwords are sent together; the result arrives through
         * showresetPayPassword.
         */
        void getresetPayPassword(String access_token, String old_password, String new_password, String confirm_password);

    }
}
