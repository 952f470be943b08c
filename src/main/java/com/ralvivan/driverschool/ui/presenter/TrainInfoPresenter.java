/*
 * Fetches one trainee's details by id and shows them. getTraineeInfo runs DriverApi.getTraineeInfo
 * on the IO scheduler, receives on the main thread, passes a non-null TraineeInfo to
 * showTraineeInfo and sends failures to showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.TraineeInfo;
import com.ralvivan.driverschool.ui.contract.TraineeInfoContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学员详情页面P层
 */
public class TrainInfoPresenter extends RxPresenter<TraineeInfoContract.View> implements TraineeInfoContract.Presenter {
    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public TrainInfoPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }
    @Override
    public void getTraineeInfo(int stu_id) {
        // Only the int stu_id identifies the trainee; unlike most requests in these presenters, no
        // access token is sent.
        Subscription rxSubscription=driverApi.getTraineeInfo(stu_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TraineeInfo>() {
                    @Override
                    public void onNext(TraineeInfo user) {
                        // The reply, named user here, reaches the view only when it and mView are
                        // non-null.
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
        // The base class takes the Subscription; no other reference stays in this class.
        addSubscrebe(rxSubscription);
    }
}
