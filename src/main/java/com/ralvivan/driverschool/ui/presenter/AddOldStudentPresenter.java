/*
 * Sends an add-old-student request with the token, real name and mobile through DriverApi and
 * passes the returned Status to the view's showOldStudent. The request runs on the io scheduler
 * and its results are observed on the Android main thread, so every view callback runs there. The
 * Subscription is handed to addSubscrebe from RxPresenter.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.AddOldStudentContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddOldStudentPresenter extends RxPresenter<AddOldStudentContract.View> implements
        AddOldStudentContract.Presenter {
    private final String TAG = "Presenter";
    private DriverApi driverApi;

    public AddOldStudentPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getOldStudent(String token, String real_name, String mobile) {
        Subscription rxSubscription = driverApi.addOldStudent(token, real_name, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        // A null response or a missing view drops the result without any callback.
                        if (data != null && mView != null) {
                            mView.showOldStudent(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "AddOldStudentPresenter--onError: " + e.getMessage());
                        // This path calls the view unchecked, so attachView must have set mView
                        // before an error can arrive.
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
