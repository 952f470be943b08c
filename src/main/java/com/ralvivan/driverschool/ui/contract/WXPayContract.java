package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.WXRecharge;

public interface WXPayContract {

    interface View extends BaseContract.BaseView {

        void showPay(WXRecharge info);
    }

    interface Presenter extends BaseContract.BasePresenter<WXPayContract.View> {
        /**
         * One request carries every payment field; the WXRecharge result arrives through
         * View.showPay.
         */
        void getPaywx(String token, int type, String platform, float price, int useType, String mradius, String studentId);


    }
}
