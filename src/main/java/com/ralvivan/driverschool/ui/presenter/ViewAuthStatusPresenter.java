/*
 * Fetches the ViewAuthStatus for an access token through DriverApi and shows it on the attached
 * view, taking the same IO-then-main-thread path as the other presenters here. The Subscription is
 * passed to addSubscrebe, and the inherited mView is read only when a result or error is
 * delivered.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.ViewAuthStatus;
import com.ralvivan.driverschool.ui.contract.ViewAuthStatusContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ViewAuthStatusPresenter extends RxPresenter<ViewAuthStatusContract.View> implements ViewAuthStatusContract.Presenter {
    private DriverApi driverApi;
    private final String TAG = "Presenter";

    public ViewAuthStatusPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getViewAuthStatus(String access_token) {
        //执行观察者模式
        Subscription rxSubscription = driverApi.getViewAuthStatus(access_token)
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后，在主线程更显UI
                .subscribe(new Observer<ViewAuthStatus>() {
                    @Override
                    public void onNext(ViewAuthStatus data) {
                        if (data != null) {
                            if (mView != null) {
                                mView.showViewAuthStatus(data);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is logged at info level under the tag "Presenter" before the
                        // throwable goes to showError.
                        Log.i(TAG, "ViewAuthStatusPresenter--onError: " + e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
