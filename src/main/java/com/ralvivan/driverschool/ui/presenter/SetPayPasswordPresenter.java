/*
 * Submits a pay-password change to DriverApi and shows the resulting Status. getPayPassword runs
 * setPayPassword on the IO scheduler, delivers on the main thread, passes a non-null Status to
 * showPayPassword and sends any failure to showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.SetPayPasswordContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPayPasswordPresenter extends RxPresenter<SetPayPasswordContract.View> implements SetPayPasswordContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public SetPayPasswordPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    /**
     * 设置支付密码
     * @param access_token
     * @param oldpaypass
     * @param newpaypass
     * @param confirmpaypass
     */
    @Override
    public void getPayPassword(String access_token, String oldpaypass, String newpaypass, String confirmpaypass) {

        // The old, new and confirmation strings are forwarded as given; this presenter neither
        // compares newpaypass with confirmpaypass nor checks any of them for null.
        Subscription rxSubscription = driverApi.setPayPassword(access_token,oldpaypass,newpaypass,confirmpaypass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        // showPayPassword receives the raw Status, so deciding whether the change
                        // succeeded is left to the view.
                        if (data != null && mView != null) {
                            mView.showPayPassword(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        // The Subscription goes to the base class; no other reference is kept here.
        addSubscrebe(rxSubscription);
    }
}
