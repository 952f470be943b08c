/*
 * Fetches ground data for a province, city and district through DriverApi and shows it on the
 * GroundContract view. getGround builds one request chain. The call runs on the io scheduler,
 * callbacks come back on the Android main thread, and the subscription is passed to the inherited
 * addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Ground;
import com.ralvivan.driverschool.ui.contract.GroundContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroundPresenter extends RxPresenter<GroundContract.View>
        implements GroundContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public GroundPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getGround(String token, int province_id, int city_id, int district_id) {
        // The three ids are forwarded unchanged with the token, and this method returns before any
        // result arrives.
        Subscription rxSubscription = driverApi.getGround(token, province_id, city_id, district_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Ground>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "GroundPresenter--onError: " + e.getMessage());
                        // The error ends the stream, so onCompleted is not called after it.
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Ground data) {
                        // Skips a null item or a null mView, so nothing is shown in those cases.
                        if (null != data && mView != null) {
                            mView.showGround(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
