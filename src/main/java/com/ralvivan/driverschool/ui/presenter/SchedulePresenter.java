/*
 * Turns schedule requests from the view into DriverApi calls and routes each reply back to the
 * attached view. Each of the three methods builds the same pipeline: the request runs on the
 * RxJava IO scheduler, callbacks arrive on the Android main thread, a non-null result goes to the
 * view method for that request, and a failure is logged and passed to showError. The only state
 * they share is the injected DriverApi and the inherited mView, so the methods need no call order
 * and several requests can be in flight at once.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.OrderDetils;
import com.ralvivan.driverschool.bean.Schedule;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.ScheduleContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：个人行程表P层
 */

public class SchedulePresenter extends RxPresenter<ScheduleContract.View> implements ScheduleContract.Presenter  {
    /**
     * Log tag for the completion and error lines below; other presenters use the same tag, so the
     * message text is what tells them apart.
     */
    private final String TAG = "Presenter";
    /**
     * Set once by the constructor and never reassigned in this class; all three requests go
     * through it.
     */
    private DriverApi driverApi;

    public SchedulePresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getSchedule(String access_token) {

        // subscribeOn puts the network call on the IO pool instead of the caller's thread, and
        // observeOn brings the callbacks back to the main thread so the view methods may touch
        // widgets.
        Subscription rxSubscription = driverApi.getSchedule(access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Schedule>() {
                    @Override
                    public void onNext(Schedule data) {
                        // A null reply or a null mView drops the result without calling the view.
                        if (data != null && mView != null) {
                            mView.showSchedule(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "SchedulePresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        // The Subscription is handed to the base class; nothing else here keeps a reference to it.
        addSubscrebe(rxSubscription);
    }

    /**
     * 设置时间状态
     * @param access_token
     * @param date
     * @param time
     * @param status
     */
    @Override
    public void setsTimeStatus(String access_token, String date, String time, int status) {

        // date, time and status go to the server exactly as given; nothing is checked or converted
        // here.
        Subscription rxSubscription = driverApi.setsTimeStatus(access_token,date,time,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        if (data != null && mView != null) {
                            mView.showStatus(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "SchedulePresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 订单详情
     * @param access_token
     * @param order_id
     */
    @Override
    public void getOrderDetils(String access_token, int order_id) {

        Subscription rxSubscription = driverApi.getOrderDetils(access_token,order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetils>() {
                    @Override
                    public void onNext(OrderDetils data) {
                        if (data != null && mView != null) {
                            mView.showOrderDetils(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "SchedulePresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
