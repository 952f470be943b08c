/*
 * Places an enrolment payment request through DriverApi.enrollPaywx and passes the resulting
 * WXRecharge to the view's showPay. The call runs on the IO scheduler and its callbacks on the
 * Android main thread. The Subscription is registered through addSubscrebe, and the inherited
 * mView is checked when a reply arrives.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.WXRecharge;
import com.ralvivan.driverschool.ui.contract.WXPayContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WXPayPresenter extends RxPresenter<WXPayContract.View> implements WXPayContract.Presenter {
    private DriverApi driverApi;
    private final String TAG = "Presenter";

    public WXPayPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    /**
     * The pay_pass, amount and contact fields go to the API exactly as given, with no checks in this
     * class. A second call places a second request.
     */
    @Override
    public void getPaywx(String access_token, int type, String pay_pass, float amount, int enroll_id, String name, String mobile) {
        // The arguments reach enrollPaywx in the same order they arrive here, and the type and
        // enroll_id ints are not interpreted in this class.
        Subscription rxSubscription = driverApi.enrollPaywx(access_token, type, pay_pass, amount, enroll_id, name, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXRecharge>() {
                    @Override
                    public void onNext(WXRecharge data) {
                        // A reply is shown only if it is non-null and a view is attached at
                        // delivery time; otherwise it is dropped without any log line.
                        if (data != null) {
                            if (mView != null) {
                                mView.showPay(data);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "PayPresenter--onError: " + e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
