package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

/**
 * Resets the password for mobile, with its confirmation conpassword. The status goes to showReset.
 */
public interface ResetPasswordContract {
    interface View extends BaseContract.BaseView {
        void showReset(Status status);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getReset(String mobile, String password, String conpassword);


    }

}
