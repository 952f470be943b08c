/*
 * Sets a payment password for the token through DriverApi.setPaypwd and shows the returned Status
 * on the PayPasswordContract view. The call runs on the io scheduler, and results and errors are
 * delivered on the Android main thread. The subscription is registered through the inherited
 * addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.PayPasswordContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPasswordPresenter extends RxPresenter<PayPasswordContract.View>
        implements PayPasswordContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public PayPasswordPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }


    @Override
    public void getPayPassword(String token, String password) {
        // Although the method is named getPayPassword, it calls setPaypwd, and the password is
        // passed unchanged.
        Subscription rxSubscription = driverApi.setPaypwd(token, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: " + e.getMessage());
                        // Failures reach the view only here, and the log line keeps just the
                        // message.
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Status data) {
                        // A Status is shown only when it is non-null and mView is set.
                        if (null != data && mView != null) {
                            mView.showPayPassword(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
