package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.AccountFlow;

/**
 * Account flow for the user, one int pageindex at a time, returned in showIncome.
 */
public interface IncomeContract {
    interface View extends BaseContract.BaseView {
        void showIncome(AccountFlow Income);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getIncome(String token, int pageindex);


    }

}
