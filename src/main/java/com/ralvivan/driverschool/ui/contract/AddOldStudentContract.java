package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

/**
 * The presenter sends the student id and mobile for the user, and the view gets the resulting
 * status.
 */
public interface AddOldStudentContract {
    interface View extends BaseContract.BaseView {
        void showOldStudent(Status status);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getOldStudent(String userid, String student_id, String mobile);


    }

}
