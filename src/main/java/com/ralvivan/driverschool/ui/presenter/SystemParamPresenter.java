/*
 * Fetches the system parameters from DriverApi and shows them. getSystemParam runs the request on
 * the IO scheduler, delivers on the main thread, hands a non-null SystemParams to showSystemParam,
 * and logs the error message when the request fails.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.SystemParams;
import com.ralvivan.driverschool.ui.contract.SystemParamContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemParamPresenter extends RxPresenter<SystemParamContract.View> implements SystemParamContract.Presenter {

    private final String TAG = "Presenter";
    private DriverApi driverApi;

    public SystemParamPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getSystemParam() {
        // No arguments and no access token are sent, so this request does not depend on any stored
        // login data.
        Subscription rxSubscription = driverApi.getSystemParams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SystemParams>() {
                    @Override
                    public void onNext(SystemParams data) {
                        // A null result or null mView produces no view call.
                        if (data != null && mView != null) {
                            mView.showSystemParam(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "SystemParamPresenter--onError: "+e.getMessage());
                    }
                });
        // The Subscription is handed to the base class and not stored anywhere else here.
        addSubscrebe(rxSubscription);
    }
}
