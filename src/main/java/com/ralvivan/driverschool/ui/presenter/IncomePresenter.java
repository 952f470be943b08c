/*
 * Loads one page of account flow records for a token and passes it to the IncomeContract view.
 * getIncome subscribes to DriverApi.getAccountFlow on the io scheduler and observes on the main
 * thread, so view calls happen there. It then registers the subscription with the inherited
 * addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.AccountFlow;
import com.ralvivan.driverschool.ui.contract.IncomeContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomePresenter extends RxPresenter<IncomeContract.View>
        implements IncomeContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public IncomePresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getIncome(String token, int pageindex) {
        // pageindex goes to the API as given. Each call opens a new subscription and does not
        // cancel earlier ones.
        Subscription rxSubscription = driverApi.getAccountFlow(token, pageindex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountFlow>() {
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
                    public void onNext(AccountFlow data) {
                        // The whole AccountFlow is handed over in one call, and a null result or a
                        // null mView shows nothing.
                        if (null != data && mView != null) {
                            mView.showIncome(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
