package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

/**
 * The presenter sends the real_name and mobile for the user, and the view gets the resulting
 * status.
 */
public interface AddOldStudentContract {
    interface View extends BaseContract.BaseView {
        void showOldStudent(Status status);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getOldStudent(String token, String real_name, String mobile);


    }

}
