/*
 * Saves service settings, two charges, a shuttle distance and a shuttle flag, through DriverApi
 * and shows the server's Status. getService runs setService on the IO scheduler, delivers on the
 * main thread, passes a non-null Status to showService and reports failures through showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.SetServiceContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetServicePresenter extends RxPresenter<SetServiceContract.View> implements SetServiceContract.Presenter {
    private final String TAG = "Presenter";

    private DriverApi driverApi;

    public SetServicePresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    /**
     * 设置提供的服务项目
     * @param access_token
     * @param charges_two
     * @param charges_three
     * @param shuttle_distance
     * @param shuttle
     */
    @Override
    public void getService(String access_token, float charges_two, float charges_three, float shuttle_distance, int shuttle) {
        // Arguments must keep the order setService declares; swapping charges_two and
        // charges_three, or either with shuttle_distance, still compiles because all three are
        // float.
        Subscription rxSubscription = driverApi.setService(access_token,charges_two,charges_three,shuttle_distance,shuttle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        // A null reply or null mView is skipped, so the view gets no callback in
                        // that case.
                        if (data != null && mView != null) {
                            mView.showService(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "SetServicePresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        // The Subscription is given to the base class; this method keeps no other handle.
        addSubscrebe(rxSubscription);
    }
}
