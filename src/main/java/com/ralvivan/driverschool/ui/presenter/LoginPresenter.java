/*
 * Sends a mobile number and password to DriverApi.login and reports the returned User to the
 * LoginContract view. The network work runs on the io scheduler and the callbacks run on the
 * Android main thread. The subscription is stored through the inherited addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.User;
import com.ralvivan.driverschool.ui.contract.LoginContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends RxPresenter<LoginContract.View>
        implements LoginContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public LoginPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getLogin(String mobile, String password) {
        // Credentials are passed through as given, and nothing is checked here before the request.
        Subscription rxSubscription = driverApi.login(mobile, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is logged, while the full Throwable goes to the view.
                        Log.i(TAG, "LoginPresenter--onError: " + e.getMessage());
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(User data) {
                        // showLogin is reached only with a non-null User and a non-null mView.
                        if (null != data && mView != null) {
                            mView.showLogin(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
