/*
 * Changes a payment password by sending the old password, the new one and its confirmation through
 * DriverApi.resetPayPassword, then passes the Status reply to showresetPayPassword. It takes the
 * shared RxPresenter path: the Subscription is registered with addSubscrebe, and the inherited
 * mView is consulted when a reply or error arrives.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.resetPayPasswordContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class resetPayPasswordPresenter extends RxPresenter<resetPayPasswordContract.View> implements resetPayPasswordContract.Presenter{
    private DriverApi driverApi;
    private final String TAG = "Presenter";

    public resetPayPasswordPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getresetPayPassword(String access_token, String old_password, String new_password, String confirm_password) {
        // The three password strings go out in the order old, new, confirm. This class does not
        // compare new_password with confirm_password, so a mismatch is sent as is.
        Subscription rxSubscription = driverApi.resetPayPassword(access_token,old_password,new_password,confirm_password)
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后，在主线程更显UI
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        // A null Status is dropped rather than shown, and so is any reply that
                        // arrives with no view attached.
                        if (data != null) {
                            if (mView != null) {
                                mView.showresetPayPassword(data);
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
