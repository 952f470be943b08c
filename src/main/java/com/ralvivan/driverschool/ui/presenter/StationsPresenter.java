/*
 * Loads the stations for a region and records a chosen station, reporting both through the same
 * view. getStations and getSelectStations each start one DriverApi request on the IO scheduler,
 * receive on the main thread and send a non-null reply to their own view method, showStations or
 * showSelectStations, while failures of either go to showError. Neither method depends on the
 * other having run; they share only the DriverApi and mView.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Stations;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.StationsContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationsPresenter extends RxPresenter<StationsContract.View> implements StationsContract.Presenter {
    /**
     * Log tag used by the completion and error lines of both requests.
     */
    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public StationsPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    /**
     * 获取报名站点
     * @param province_id
     * @param city_id
     * @param district_id
     */
    @Override
    public void getStations(String province_id, String city_id, String district_id) {
        // Only this lookup runs without an access token; the three region ids are sent as strings
        // exactly as received.
        Subscription rxSubscription = driverApi.getStation(province_id,city_id,district_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Stations>() {
                    @Override
                    public void onNext(Stations data) {
                        if (data != null && mView != null) {
                            mView.showStations(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "StationsPresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 选中站点
     * @param access_token
     * @param station
     * @param enroll
     */
    @Override
    public void getSelectStations(String access_token, int station, int enroll) {
        // station and enroll are ints sent straight to selectStation; the reply is a Status, and
        // the station list is not reloaded afterwards.
        Subscription rxSubscription = driverApi.selectStation(access_token,station,enroll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        // The Status goes to showSelectStations, not showStations, so the view can
                        // tell the two replies apart.
                        if (data != null && mView != null) {
                            mView.showSelectStations(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
