/*
 * Sends a password change with the token and three password strings through getEditpwd and shows
 * the returned Status via showChangePassword. The request runs on the io scheduler, delivers on
 * the main thread, and its subscription goes to addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.ChangePasswordContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordPresenter extends RxPresenter<ChangePasswordContract.View>  implements
        ChangePasswordContract.Presenter{
    private final String TAG = "Presenter";
    private DriverApi driverApi;

    public ChangePasswordPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getChangePassword(String token, String password, String newpassword, String oldpassword) {
        // password, newpassword and oldpassword are all Strings forwarded positionally, so their
        // order here must match getEditpwd's parameters.
        Subscription rxSubscription = driverApi.getEditpwd(token, password, newpassword,oldpassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        if (data != null && mView != null) {
                            // A null Status or a missing view gets no callback.
                            mView.showChangePassword(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: " + e.getMessage());
                        // Errors reach showError unchecked, so a view must stay attached while the
                        // request runs.
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
