package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.AccountIncome;

public interface UserIncomeContract {

    interface View extends BaseContract.BaseView {

        void showUserIncome(AccountIncome message);
    }

    /**
     * Only the token and pagesIndex are sent; the result arrives through View.showUserIncome.
     */
    interface Presenter extends BaseContract.BasePresenter<UserIncomeContract.View> {
        void getUserIncome( String access_token, int pagesIndex);

    }
}
