/*
 * Sends an enrollment fee together with a name and phone number to DriverApi and shows the
 * server's reply. getEnroll runs setEnroll on the IO scheduler, receives on the main thread, hands
 * a non-null Enroll to showEnroll and reports a failure through showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Enroll;
import com.ralvivan.driverschool.ui.contract.SetEnrollContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetEnrollPresenter extends RxPresenter<SetEnrollContract.View> implements SetEnrollContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public SetEnrollPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    /**
     * 设置报名费
     *
     * @param access_token
     * @param enroll_cost
     * @param real_name
     * @param mobile_phone
     */
    @Override
    public void getEnroll(String access_token, float enroll_cost, String real_name, String mobile_phone) {
        // No rounding or range check happens before the call; a typed value such as 99.9 is passed
        // as the nearest float, not as an exact decimal.
        Subscription rxSubscription = driverApi.setEnroll(access_token,enroll_cost,real_name,mobile_phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Enroll>() {
                    @Override
                    public void onNext(Enroll data) {
                        // Nothing reaches the view when the reply or mView is null.
                        if (data != null && mView != null) {
                            mView.showEnroll(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "SetEnrollPresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        // Handing the Subscription to the base class is the only place it is kept after this
        // method returns.
        addSubscrebe(rxSubscription);
    }
}
