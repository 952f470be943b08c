package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Commission;

/**
 * Commission data for the user, filtered by an int type, delivered to showCommission.
 */
public interface CommissionContract {
    interface View extends BaseContract.BaseView {
        void showCommission(Commission comm);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCommission(String user, int type);


    }

}
