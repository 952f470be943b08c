/*
 * Submits a withdrawal application of the given float amount for the token and passes the
 * Applycomwithdrawal reply to showApplyComWith. Work is done on the io scheduler, callbacks run on
 * the main thread, and the subscription goes to addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Applycomwithdrawal;
import com.ralvivan.driverschool.ui.contract.ApplyComWithDrawalContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyComWithDrawalPresenter extends RxPresenter<ApplyComWithDrawalContract.View>  implements
        ApplyComWithDrawalContract.Presenter{
    private final String TAG = "Presenter";
    private DriverApi driverApi;

    public ApplyComWithDrawalPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getApplyComWith(String token, float amount) {
        Subscription rxSubscription = driverApi.getApplycomwithdrawal(token,amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Applycomwithdrawal>() {
                    @Override
                    public void onNext(Applycomwithdrawal data) {
                        // Only a non-null reply reaches an attached view; otherwise nothing is
                        // shown.
                        if (data != null && mView != null) {
                            mView.showApplyComWith(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Completion only logs; the view is not told, so it learns the outcome
                        // from showApplyComWith or showError alone.
                        Log.i(TAG, "onCompleted: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "ApplyWithDrawalPresenter--onError: " + e.getMessage());
                        // Errors reach showError without the attached-view check that onNext
                        // makes.
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
