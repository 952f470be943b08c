/*
 * Fetches one page of commission records through DriverApi.getCommission and passes the Commission
 * to the view's showCommission. The request runs on an IO thread, the results arrive on the
 * Android main thread, and the Subscription goes to the RxPresenter base through addSubscrebe.
 * Errors are logged and passed to showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Commission;
import com.ralvivan.driverschool.ui.contract.CommissionContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommissionPresenter extends RxPresenter<CommissionContract.View> implements CommissionContract.Presenter {
    private DriverApi driverApi;
    private  final String TAG="Presenter";

    public CommissionPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getCommission(String access_token, int page) {
        // Token and page go to getCommission unchanged. The page number is not stored here, so the
        // caller keeps track of paging.
        Subscription subscription = (driverApi.getCommission(access_token, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Commission>() {


                    @Override
                    public void onNext(Commission data) {
                        // Shows nothing when the response is null or no view is held in mView.
                        if (data!=null&&mView!=null) {
                            mView.showCommission(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                            Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: "+e.getMessage());
                        // The throwable itself reaches the view, which decides how to report it.
                        mView.showError(e);
                    }
                });
        addSubscrebe(subscription);
    }
}
