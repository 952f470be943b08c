/*
 * Requests MyComment data for a token, a page index and a search value, and shows the result on
 * the MyCommentContract view. getMyComment forwards all three to DriverApi and runs the call on
 * the io scheduler. It delivers results on the main thread and hands the subscription to the
 * inherited addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.MyComment;
import com.ralvivan.driverschool.ui.contract.MyCommentContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCommentPresenter extends RxPresenter<MyCommentContract.View>
        implements MyCommentContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public MyCommentPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getMyComment(String token, int pageindex, int search) {
        // search is passed as an int straight to the API, and its values are not interpreted here.
        Subscription rxSubscription = driverApi.getMyComment(token, pageindex, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyComment>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: " + e.getMessage());
                        // After onError the stream is over, so neither onNext nor onCompleted
                        // follows.
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(MyComment data) {
                        // Null data or a null mView skips the view call.
                        if (null != data && mView != null) {
                            mView.showMyComment(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
