/*
 * Fetches Partner data for a token and hands it to the PartnerContract view. getPartner subscribes
 * to DriverApi.getPartner with the request on the io scheduler and the callbacks on the Android
 * main thread, so showPartner and showError run where views may be touched. The subscription goes
 * to the inherited addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Partner;
import com.ralvivan.driverschool.ui.contract.PartnerContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PartnerPresenter extends RxPresenter<PartnerContract.View>
        implements PartnerContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public PartnerPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getPartner(String token) {
        // Only the token is sent, and the method returns before the response arrives.
        Subscription rxSubscription = driverApi.getPartner(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Partner>() {
                    @Override
                    public void onCompleted() {
                        // Completion is only logged, and the view is not told about it.
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: " + e.getMessage());
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Partner data) {
                        // The null checks keep a missing result or an absent mView from reaching
                        // showPartner.
                        if (null != data && mView != null) {
                            mView.showPartner(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
