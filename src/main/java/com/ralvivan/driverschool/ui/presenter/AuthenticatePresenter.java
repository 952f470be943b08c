/*
 * Submits identity details, location ids and two photo values for the token through
 * setAuthenticate and shows the returned Status through showAuth. The call runs on the io
 * scheduler with callbacks on the main thread, and the subscription is passed to addSubscrebe.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.AuthenticateContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthenticatePresenter extends RxPresenter<AuthenticateContract.View>  implements
        AuthenticateContract.Presenter {
    private final String TAG = "AuthenticatePresenter";
    private DriverApi driverApi;

    public AuthenticatePresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getAuth(String token,String real_name, String gender, String birth, String license,
                        String training_ground, int province_id, int city_id, int district_id,
                        String car_photo,  String license_photo) {
        // The eleven arguments are forwarded in the order received; eight are Strings and three
        // are ints, so a swapped pair of the same type compiles and sends the wrong field.
        Subscription rxSubscription = driverApi.setAuthenticate(token,real_name,gender,birth,license,training_ground,
                province_id,city_id,district_id,car_photo,license_photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onNext(Status data) {
                        // A null Status or an absent view skips showAuth.
                        if (data != null && mView != null) {
                            mView.showAuth(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: " + e.getMessage());
                        // Errors go to showError with no mView check.
                        mView.showError(e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
