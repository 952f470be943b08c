package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Commission;

/**
 * Commission data for the user, one int page at a time, delivered to showCommission.
 */
public interface CommissionContract {
    interface View extends BaseContract.BaseView {
        void showCommission(Commission comm);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCommission(String access_token, int page);


    }

}
