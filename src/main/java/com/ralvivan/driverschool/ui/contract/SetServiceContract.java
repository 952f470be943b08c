package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

/**
 * Sends three float fees and an int has_driving_1 flag. The status goes to showService.
 */
public interface SetServiceContract {
    interface View extends BaseContract.BaseView {
        void showService(Status status);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getService(String user_id, float fee_1, float fee_2, float fee_3, int has_driving_1);


    }

}
