/*
 * Pages through student orders and books an exam for one order, reporting to a single view.
 * getStudentsOrder and setorder each send one DriverApi request on the IO scheduler, come back on
 * the main thread and forward a non-null reply to a separate view method, with failures going to
 * showError. The presenter keeps no page or order state, so each call depends only on its own
 * arguments.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.bean.StudentsOrder;
import com.ralvivan.driverschool.ui.contract.StudentsOrderContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：教员学员订单P层
 */

public class StudentsOrderPresenter extends RxPresenter<StudentsOrderContract.View> implements StudentsOrderContract.Presenter {
    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public StudentsOrderPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    /**
     * 教员学员订单列表
     * @param type
     * @param access_token
     * @param pagesIndex
     */
    @Override
    public void getStudentsOrder(int type, String access_token, int pagesIndex) {
        // type and pagesIndex are passed through unchanged; with no page counter here, loading
        // more means the caller asks again with the next index.
        Subscription rxSubscription = driverApi.getStudentsOrder(type,access_token,pagesIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StudentsOrder>() {
                    @Override
                    public void onNext(StudentsOrder data) {
                        // A null page or a null mView means no callback at all.
                        if (data != null && mView != null) {
                            mView.showStudentsOrder(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "StudentsOrderPresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 预约考试
     * @param access_token
     * @param order_id
     */
    @Override
    public void setorder(String access_token, int order_id) {
        // Books by order id alone and reports the Status through showSetingResult; the order list
        // is not fetched again by this method.
        Subscription rxSubscription = driverApi.setorder(access_token,order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        // Deciding from the Status whether the booking worked is left to the view.
                        if (data != null && mView != null) {
                            mView.showSetingResult(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "StudentsOrderPresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
