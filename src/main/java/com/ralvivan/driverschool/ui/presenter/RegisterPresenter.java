/*
 * Runs two independent requests for the registration view. getCode asks DriverApi.getCode for a
 * code for a mobile number, and getRegister sends mobile, vcode, password and icode to
 * DriverApi.register. Both run on the io scheduler, report back on the Android main thread and
 * register their subscriptions through the inherited addSubscrebe, so both may be in flight at
 * once. The view gets Register from one and Status from the other through separate show methods
 * but a shared showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Register;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.RegisterContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends RxPresenter<RegisterContract.View>
        implements RegisterContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public RegisterPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }


    @Override
    public void getRegister(String mobile, String vcode, String password, String icode) {
        // The presenter keeps no state between getCode and getRegister, so any value the caller
        // needs from the first must be passed in here.
        Subscription rxSubscription = driverApi.register(mobile, vcode, password, icode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Register>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: " + e.getMessage());
                        // Errors from both methods reach the same showError, so this call alone
                        // does not tell the view which request failed.
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Register data) {
                        if (null != data && mView != null) {
                            mView.showRegister(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void getCode(String mobile, int used) {
        // used is passed to the API as a raw int, and its meaning is not checked here.
        Subscription rxSubscription = driverApi.getCode(mobile, used)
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
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Status data) {
                        if (null != data && mView != null) {
                            mView.showCode(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
