package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

/**
 * Sets the trade password for the user, confirmed by code and mobile. The status goes to
 * showPayPassword.
 */
public interface SetPayPasswordContract {

    interface View extends BaseContract.BaseView {
        void showPayPassword(Status status);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPayPassword(String user_id, String trade_password, String code, String mobile);


    }

}
