/*
 * Fetches one page of comments for a moment through DriverApi.getmomentcomment and passes the
 * CommentDetail to the view's showmomentcomment. The request runs on an IO thread, the results
 * arrive on the Android main thread, and the Subscription goes to the RxPresenter base through
 * addSubscrebe. Errors are logged and passed to showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.CommentDetail;
import com.ralvivan.driverschool.ui.contract.CommentDetailContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentDetailPresenter extends RxPresenter<CommentDetailContract.View> implements CommentDetailContract.Presenter {
    private DriverApi driverApi;
    private  final String TAG="Presenter";

    public CommentDetailPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getmomentcomment(String access_token, int moment_id,int page) {
        // moment_id picks the moment and page the page number. Neither is checked or stored here,
        // so the caller keeps track of paging.
        Subscription subscription = (driverApi.getmomentcomment(access_token, moment_id, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentDetail>() {


                    @Override
                    public void onNext(CommentDetail data) {
                        // Shows nothing when the response is null or no view is held in mView.
                        if (data!=null&&mView!=null) {
                            mView.showmomentcomment(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "CommentDetailPresenter--onError: "+e.getMessage());
                        // The throwable itself reaches the view, which decides how to report it.
                        mView.showError(e);
                    }
                });
        addSubscrebe(subscription);
    }
}
