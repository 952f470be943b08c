/*
 * Sends two profile updates through DriverApi, the avatar via setAvater and the wider profile via
 * setUserInfo, and reports each Status to its own view callback, showAvater or showInfo. Both run
 * on the io scheduler, deliver on the main thread and register their subscription with
 * addSubscrebe. Failures of either request go to the same showError callback.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.ChangeAvaterContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeAvaterPresenter extends RxPresenter<ChangeAvaterContract.View> implements
        ChangeAvaterContract.Presenter {
    private final String TAG = "ChangeAvaterPresenter";
    private DriverApi driverApi;

    public ChangeAvaterPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getAvater(String token, String avater) {
        Subscription rxSubscription = driverApi.setAvater(token, avater)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        if (data != null && mView != null) {
                            // Only a non-null Status reaches an attached view.
                            mView.showAvater(data);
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

    @Override
    public void setInfo(String token, String gender, String nickname, int birth, String license, int seniority, String cars, String profile, String ground, String photos) {
        Subscription rxSubscription = driverApi.setUserInfo(token, gender, nickname,
                birth, license, seniority, cars, profile, ground, photos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        if (data != null && mView != null) {
                            // The profile result uses showInfo, not showAvater, so the view can
                            // tell the two successes apart.
                            mView.showInfo(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: " + e.getMessage());
                        // Both error paths call the view without the mView check made in onNext.
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
