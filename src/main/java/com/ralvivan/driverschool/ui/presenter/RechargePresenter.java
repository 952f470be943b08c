/*
 * Requests a recharge for a token, source and amount through DriverApi.getRecharge and passes the
 * Recharge result to the RechargeContract view. Work runs on the io scheduler and callbacks run on
 * the Android main thread. The subscription goes to the inherited addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Recharge;
import com.ralvivan.driverschool.ui.contract.RechargeContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePresenter extends RxPresenter<RechargeContract.View>
        implements RechargeContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public RechargePresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getRecharge(String token, String source, float amount) {
        // source and amount go out unchanged. amount is a float, so a value such as 0.1 is not
        // exact in binary.
        Subscription rxSubscription = driverApi.getRecharge(token, source, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Recharge>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "RechargePresenter--onError: " + e.getMessage());
                        // The Throwable is passed on unchanged after its message is logged.
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Recharge data) {
                        if (null != data && mView != null) {
                            // Null data or a null mView means showRecharge is not called.
                            mView.showRecharge(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
