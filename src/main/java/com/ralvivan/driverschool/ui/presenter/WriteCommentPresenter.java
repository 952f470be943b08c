/*
 * Posts a comment through DriverApi.WriteComment, made of text plus images and thumbs strings, and
 * reports the Status reply to the view. The request runs on the IO scheduler and its callbacks on
 * the Android main thread. The Subscription goes to addSubscrebe, and mView comes from
 * RxPresenter.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.WriteCommentContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WriteCommentPresenter extends RxPresenter<WriteCommentContract.View> implements WriteCommentContract.Presenter {
    private DriverApi driverApi;
    /**
     * Unlike the other presenters here, this tag names the class, so its log lines can be told
     * apart.
     */
    private final String TAG = "WriteCommentPresenter";
    public WriteCommentPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }
    @Override
    public void getComment(String access_token, String text, String images, String thumbs) {
        // The images and thumbs values are passed as single strings, with no splitting or checks
        // here. A null Status or a detached view means showComment is skipped.
        Subscription rxsubscription = driverApi.WriteComment(access_token, text, images, thumbs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        if (data != null) {
                            if (mView != null) {
                                mView.showComment(data);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: " + e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxsubscription);
    }

}
