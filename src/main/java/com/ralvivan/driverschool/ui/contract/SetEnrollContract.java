package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Enroll;

/**
 * An enrollment with a float enroll_cost, a real_name string and a mobile_phone string. The result
 * goes to showEnroll.
 */
public interface SetEnrollContract {
    interface View extends BaseContract.BaseView {
        void showEnroll(Enroll enroll);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getEnroll(String access_token, float enroll_cost, String real_name, String mobile_phone);


    }

}
