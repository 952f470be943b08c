package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Enroll;

/**
 * An enrollment with a float fee, a subject string and an enroll date string. The result goes to
 * showEnroll.
 */
public interface SetEnrollContract {
    interface View extends BaseContract.BaseView {
        void showEnroll(Enroll enroll);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getEnroll(String user, float fee, String subject, String enroll_date);


    }

}
