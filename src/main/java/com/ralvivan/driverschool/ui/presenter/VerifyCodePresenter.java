/*
 * Sends two mobile-number requests through DriverApi: one asks for a code and one checks a code,
 * and each Status reply goes to the attached view. Both methods take the same path. They build the
 * API observable, run it on the IO scheduler, deliver callbacks on the Android main thread, and
 * register the resulting Subscription with the base class through addSubscrebe. The view reference
 * mView comes from RxPresenter and is read when each reply arrives, not when the call is made.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.VerifyCodeContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyCodePresenter extends RxPresenter<VerifyCodeContract.View> implements VerifyCodeContract.Presenter {
    /**
     * Set once by the constructor and shared by both request methods.
     */
    private DriverApi driverApi;
    private final String TAG = "Presenter";

    public VerifyCodePresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getVerifyCode(String mobile, String code) {
        // The mobile and code values are passed through unchanged, and the call runs on the IO
        // scheduler with callbacks on the main thread. A reply reaches showVerifyCode only when
        // both the emitted Status and the current view are non-null, so a null Status or a
        // detached view drops it without logging.
        Subscription rxsubscription = driverApi.getCodeCheck(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        if (data != null) {
                            if (mView != null) {
                                mView.showVerifyCode(data);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: " + e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxsubscription);
    }

    @Override
    public void getCode(String mobile, int used) {
        Subscription rxSubscription = driverApi.getCode(mobile, used)
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后，在主线程更显UI
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {

                        if (data != null) {
                            if (mView != null) {
                                mView.showcode(data);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: " + e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
