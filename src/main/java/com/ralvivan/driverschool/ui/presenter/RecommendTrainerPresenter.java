/*
 * Loads a page of recommended trainer data for a token and shows it on the
 * RecommendTrainerContract view. getRecommendTrainer subscribes to DriverApi.getRecommendTrainer
 * with the request on the io scheduler and the callbacks on the Android main thread. It then hands
 * the subscription to the inherited addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.RecommendTrainer;
import com.ralvivan.driverschool.ui.contract.RecommendTrainerContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendTrainerPresenter extends RxPresenter<RecommendTrainerContract.View>
        implements RecommendTrainerContract.Presenter {

    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public RecommendTrainerPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getRecommendTrainer(String token, int pageindex) {
        // pageindex is forwarded unchanged. Each page request is its own subscription, and earlier
        // ones are not cancelled here.
        Subscription rxSubscription = driverApi.getRecommendTrainer(token, pageindex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendTrainer>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "RecommendTrainerPresenter--onError: " + e.getMessage());
                        // An error ends the stream, so onCompleted is not logged after it.
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(RecommendTrainer data) {
                        if (null != data && mView != null) {
                            // Each non-null page goes to the view while mView is set, and anything
                            // else is dropped.
                            mView.showRecommendTrainer(data);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
