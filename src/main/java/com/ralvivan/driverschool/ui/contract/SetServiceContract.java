package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

/**
 * Sends two float charges, a float shuttle_distance and an int shuttle flag. The status goes to
 * showService.
 */
public interface SetServiceContract {
    interface View extends BaseContract.BaseView {
        void showService(Status status);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getService(String access_token, float charges_two, float charges_three, float shuttle_distance, int shuttle);


    }

}
