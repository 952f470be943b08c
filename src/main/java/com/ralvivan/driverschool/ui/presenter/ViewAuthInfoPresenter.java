/*
 * Fetches a ViewAuthInfo record for an access token through DriverApi and hands it to the attached
 * view. The request runs on the IO scheduler and its callbacks on the main thread. The
 * Subscription is registered with the base class through addSubscrebe, and mView, inherited from
 * RxPresenter, is checked for null only when data arrives.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.ViewAuthInfo;
import com.ralvivan.driverschool.ui.contract.ViewAuthInfoContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ViewAuthInfoPresenter extends RxPresenter<ViewAuthInfoContract.View> implements ViewAuthInfoContract.Presenter {

    private DriverApi driverApi;
    private final String TAG = "Presenter";

    public ViewAuthInfoPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getViewAuthInfo(String access_token) {
        //执行观察者模式
        Subscription rxSubscription = driverApi.getViewAuthInfo(access_token)
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后，在主线程更显UI
                .subscribe(new Observer<ViewAuthInfo>() {
                    @Override
                    public void onNext(ViewAuthInfo data) {

                        // If the record is null or the view is no longer attached,
                        // showViewAuthInfo is skipped and nothing else is shown.
                        if (data != null) {
                            if (mView != null) {
                                mView.showViewAuthInfo(data);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the Rx contract onError ends the stream, so onCompleted is not
                        // also logged after a failure.
                        Log.i(TAG, "ViewAuthInfoPresenter--onError: " + e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
