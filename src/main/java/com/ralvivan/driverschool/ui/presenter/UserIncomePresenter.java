/*
 * Loads one page of the user's income records and shows it. getUserIncome runs
 * DriverApi.getUserIncome on the IO scheduler, delivers on the main thread, passes a non-null
 * AccountIncome to showUserIncome and sends any failure to showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.AccountIncome;
import com.ralvivan.driverschool.ui.contract.UserIncomeContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收入列表
 */
public class UserIncomePresenter extends RxPresenter<UserIncomeContract.View> implements UserIncomeContract.Presenter{
    private final String TAG = "Presenter";
    private DriverApi driverApi;

    public UserIncomePresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getUserIncome(String access_token, int pagesIndex) {
        // pagesIndex is sent as given; no page counter is kept here, so the caller chooses each
        // page, for example asking again with the index plus one to load more.
        Subscription rxSubscription = driverApi.getUserIncome(access_token,pagesIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountIncome>() {
                    @Override
                    public void onNext(AccountIncome data) {
                        // A null reply or null mView skips the view call.
                        if (data != null && mView != null) {
                            mView.showUserIncome(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The class name in the message is the only thing separating these lines
                        // from other presenters that share the tag.
                        Log.i(TAG, "onCompleted: UserIncomePresenter");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
