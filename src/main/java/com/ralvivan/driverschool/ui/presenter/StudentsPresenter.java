/*
 * Requests one page of students for a given type, page index and name, and shows it. getStudents
 * runs DriverApi.getStudents on the IO scheduler, delivers on the main thread, hands a non-null
 * Students to showStudents and sends any failure to showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Students;
import com.ralvivan.driverschool.ui.contract.StudentsContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：教员学员列表P层
 */

public class StudentsPresenter extends RxPresenter<StudentsContract.View> implements StudentsContract.Presenter {
    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public StudentsPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    /**
     * 教员学员列表
     * @param type
     * @param access_token
     * @param pagesIndex
     * @param real_name
     */
    @Override
    public void getStudents(int type, String access_token, int pagesIndex, String real_name) {

        // All four values go to the server as received; real_name is not trimmed or null-checked
        // here, and no page counter is kept between calls.
        Subscription rxSubscription = driverApi.getStudents(type,access_token,pagesIndex,real_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Students>() {
                    @Override
                    public void onNext(Students data) {
                        // The view is called only when both the reply and mView are non-null.
                        if (data != null && mView != null) {
                            mView.showStudents(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "StudentsPresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        // The base class receives the Subscription; this method keeps no other handle to it.
        addSubscrebe(rxSubscription);
    }
}
