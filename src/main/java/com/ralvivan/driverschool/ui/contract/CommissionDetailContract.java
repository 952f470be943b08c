package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.CommissionDetail;

/**
 * Detail for a single commission id. The result goes to showCommissionDetail.
 */
public interface CommissionDetailContract {
    interface View extends BaseContract.BaseView {
        void showCommissionDetail(CommissionDetail commiss);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCommissionDetail(String user, int id);


    }

}
