/*
 * Fetches one page of commission details through DriverApi.getCommissionDetail and passes the
 * CommissionDetail to the view's showCommissionDetail. The request runs on an IO thread, the
 * results arrive on the Android main thread, and the Subscription goes to the RxPresenter base
 * through addSubscrebe. Errors are logged and passed to showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.CommissionDetail;
import com.ralvivan.driverschool.ui.contract.CommissionDetailContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommissionDetailPresenter extends RxPresenter<CommissionDetailContract.View> implements CommissionDetailContract.Presenter {
    private DriverApi driverApi;
    private  final String TAG="Presenter";

    public CommissionDetailPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getCommissionDetail(String token, int page) {
        // Token and page are sent unchanged. The presenter does not track the current page, so the
        // caller picks the page for each call.
        Subscription subscription = (driverApi.getCommissionDetail(token, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommissionDetail>() {


                    @Override
                    public void onNext(CommissionDetail data) {
                        // Shows nothing when the response is null or no view is held in mView.
                        if (data!=null&&mView!=null) {
                            mView.showCommissionDetail(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "CommissionDetailPresenter--onError: "+e.getMessage());
                        // The throwable itself reaches the view, which decides how to report it.
                        mView.showError(e);
                    }
                });
        addSubscrebe(subscription);
    }
}
