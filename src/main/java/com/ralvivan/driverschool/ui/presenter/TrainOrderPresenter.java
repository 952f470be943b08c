/*
 * Fetches one page of a trainee's orders and shows it. getTraineeInfo calls
 * DriverApi.getordertrainer on the IO scheduler, receives on the main thread, passes a non-null
 * TraineeOrder to showTraineeInfo and reports failures through showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.TraineeOrder;
import com.ralvivan.driverschool.ui.contract.TraineeOrderContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已选的学员详情页面P层
 */
public class TrainOrderPresenter extends RxPresenter<TraineeOrderContract.View> implements TraineeOrderContract.Presenter {
    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public TrainOrderPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }
    @Override
    public void getTraineeInfo(int stu_id,int page) {
        // stu_id and page go out unchanged; the method name matches the one in TrainInfoPresenter,
        // but the request and its TraineeOrder reply are different.
        Subscription rxSubscription=driverApi.getordertrainer(stu_id,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TraineeOrder>() {
                    @Override
                    public void onNext(TraineeOrder user) {
                        // Nothing is shown when the reply or mView is null.
                        if(user!=null&&mView!=null){
                            mView.showTraineeInfo(user);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        // The Subscription is handed to the base class; this presenter keeps no page state of its
        // own.
        addSubscrebe(rxSubscription);
    }
}
