/*
 * Loads user information for an access token and shows it. getUserInfo runs DriverApi.getUserInfo
 * on the IO scheduler, delivers on the main thread, passes a non-null UserInfo to showUserInfo and
 * sends failures to showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.UserInfo;
import com.ralvivan.driverschool.ui.contract.UserInfoContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends RxPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    /**
     * Unlike the other presenters, the tag names this class, so these log lines can be filtered on
     * their own.
     */
    private final String TAG = "UserInfoPresenter";

    private DriverApi driverApi;

    public UserInfoPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getUserInfo(String access_token) {
        Subscription rxSubscription = driverApi.getUserInfo(access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onNext(UserInfo data) {
                        // The view is updated only when both the reply and mView are non-null.
                        if (data != null && mView != null) {
                            mView.showUserInfo(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "UserInfoPresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        // The Subscription is handed to the base class; nothing else here keeps it.
        addSubscrebe(rxSubscription);
    }
}
