package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.AccountWithDrawal;

//账户提现页面
public interface WithDrawalContract {

    interface View extends BaseContract.BaseView {

        void showWithDrawal(AccountWithDrawal message);
    }

    interface Presenter extends BaseContract.BasePresenter<WithDrawalContract.View> {
        /**
         * Paged request by page and type; the result arrives through View.showWithDrawal.
         */
        void getWithDrawal(String access_token, int page, int type);

    }
}
