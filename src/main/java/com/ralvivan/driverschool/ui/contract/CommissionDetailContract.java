package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.CommissionDetail;

/**
 * Commission detail, one page at a time. The result goes to showCommissionDetail.
 */
public interface CommissionDetailContract {
    interface View extends BaseContract.BaseView {
        void showCommissionDetail(CommissionDetail commiss);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCommissionDetail(String token, int page);


    }

}
