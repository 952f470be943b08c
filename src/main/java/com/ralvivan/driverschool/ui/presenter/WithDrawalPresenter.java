/*
 * Loads one page of AccountWithDrawal data for an access token through DriverApi and shows it on
 * the attached view. The request is subscribed on the IO scheduler and observed on the Android
 * main thread, so showWithDrawal and showError run on the UI thread. The Subscription is handed to
 * addSubscrebe in the base class.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.AccountWithDrawal;
import com.ralvivan.driverschool.ui.contract.WithDrawalContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawalPresenter extends RxPresenter<WithDrawalContract.View> implements WithDrawalContract.Presenter {
    private DriverApi driverApi;
    private final String TAG = "Presenter";

    public WithDrawalPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;

    }

    /**
     * The page and type values are sent unchanged. Calling again for another page does not
     * cancel an earlier request, so responses reach the view in the order they arrive.
     */
    @Override
    public void getWithDrawal(String access_token, int page, int type) {
        Subscription rxSubscription = driverApi.getWithDrawal(access_token, page, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountWithDrawal>() {
                    @Override
                    public void onNext(AccountWithDrawal data) {
                        // This presenter keeps no page state, so each page's reply goes to
                        // showWithDrawal on its own. A null page or an absent view skips the call.
                        if (data != null) {
                            if (mView != null) {
                                mView.showWithDrawal(data);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted only logs; any UI change has already happened in onNext.
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "WithDrawalPresenter--onError: " + e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
