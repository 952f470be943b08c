/*
 * Submits an enrollment payment through DriverApi.enrollPay and shows the returned Recharge on the
 * PayContract view. getPay forwards all seven arguments in order and runs the request on the io
 * scheduler. It delivers callbacks on the Android main thread and registers the subscription with
 * the inherited addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Recharge;
import com.ralvivan.driverschool.ui.contract.PayContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPresenter extends RxPresenter<PayContract.View>
        implements PayContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public PayPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getPay(String token, int type, String pay_pass, float cost, int enroll_id, String name, String phone) {
        // Arguments follow the order of the enrollPay parameters, so a change to either signature
        // needs the other to match. cost is a float and is sent without rounding here.
        Subscription rxSubscription = driverApi.enrollPay(token, type, pay_pass, cost, enroll_id, name, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Recharge>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "PayPresenter--onError: " + e.getMessage());
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Recharge data) {
                        if (null != data && mView != null) {
                            // The result type is Recharge, the same type RechargePresenter shows,
                            // and null data or a null mView is skipped.
                            mView.showPay(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
