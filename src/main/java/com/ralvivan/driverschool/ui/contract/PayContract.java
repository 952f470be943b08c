package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Recharge;

/**
 * Pays for order_id with the trade password, fee, payment type, trade number and remark. The
 * result is a Recharge.
 */
public interface PayContract {
    interface View extends BaseContract.BaseView {
        void showPay(Recharge recharge);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPay(String user, int order_id, String trade_password, float total_fee, int paymentType, String out_trade_no, String remark);


    }

}
