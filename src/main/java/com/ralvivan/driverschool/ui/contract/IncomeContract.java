package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.AccountFlow;

/**
 * Account flow for the user, filtered by an int type, returned in showIncome.
 */
public interface IncomeContract {
    interface View extends BaseContract.BaseView {
        void showIncome(AccountFlow Income);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getIncome(String user, int type);


    }

}
