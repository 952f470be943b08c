/*
 * Follows the same flow as RechargePresenter but calls DriverApi.getRechargeWX and returns a
 * WXRecharge to the RechargeWXContract view. getRechargeWX sends token, source and amount on the
 * io scheduler and receives callbacks on the Android main thread. It stores the subscription
 * through the inherited addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.WXRecharge;
import com.ralvivan.driverschool.ui.contract.RechargeWXContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeWXPresenter extends RxPresenter<RechargeWXContract.View>
        implements RechargeWXContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    /**
     * The DriverApi given here serves every later getRechargeWX call.
     */
    public RechargeWXPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getRechargeWX(String token, String source, float amount) {
        // The arguments match getRecharge exactly, and only the API method and the result type
        // differ.
        Subscription rxSubscription = driverApi.getRechargeWX(token, source, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXRecharge>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "RechargePresenter--onError: " + e.getMessage());
                        // Errors skip onNext and onCompleted and go straight to showError.
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(WXRecharge data) {
                        if (null != data && mView != null) {
                            // showRechargeWX gets the non-null result only while mView is set.
                            mView.showRechargeWX(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
