/*
 * Resets a password for a mobile number through DriverApi.setefindpassword and shows the returned
 * Status on the ResetPasswordContract view. The request runs on the io scheduler and callbacks
 * arrive on the Android main thread. The subscription is registered with the inherited
 * addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.ResetPasswordContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordPresenter extends RxPresenter<ResetPasswordContract.View>
        implements ResetPasswordContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public ResetPasswordPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getReset(String mobile, String password, String conpassword) {
        // password and conpassword are both sent as given, and the presenter does not compare
        // them.
        Subscription rxSubscription = driverApi.setefindpassword(mobile, password, conpassword)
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
                        // The stream ends here without onCompleted, and the view gets the
                        // Throwable.
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Status data) {
                        if (null != data && mView != null) {
                            // A non-null Status is shown only while mView is set.
                            mView.showReset(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
