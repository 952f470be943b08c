/*
 * Submits a withdrawal with source, amount, destination and payment password for the token, and
 * hands the Applywithdrawal reply to showApplyWithDrawal. The request runs on the io scheduler
 * with results on the main thread, and addSubscrebe receives the subscription.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Applywithdrawal;
import com.ralvivan.driverschool.ui.contract.ApplyWithDrawalContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyWithDrawalPresenter extends RxPresenter<ApplyWithDrawalContract.View> implements
        ApplyWithDrawalContract.Presenter {
    private final String TAG = "Presenter";
    private DriverApi driverApi;

    public ApplyWithDrawalPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getApplyWithDrawal(String token,String source,float amount,
                                    String destination,String pay_pass) {
        // The arguments go to getApplywithdrawal in the order received; source, destination and
        // pay_pass are all Strings, so swapping them still compiles.
        Subscription rxSubscription = driverApi.getApplywithdrawal(token,source,amount,
                destination,pay_pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Applywithdrawal>() {
                    @Override
                    public void onNext(Applywithdrawal data) {
                        // Nothing is shown when the reply is null or no view is attached.
                        if (data != null && mView != null) {
                            mView.showApplyWithDrawal(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "ApplyWithDrawalPresenter--onError: " + e.getMessage());
                        // Unlike onNext, the error path does not check mView, so a view must be
                        // attached.
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
