/*
 * Requests one Chat through DriverApi for the token, id and type the view supplies, then hands the
 * result back to the attached view. The request runs on an IO thread and its callbacks arrive on
 * the Android main thread, so showChat and showError can touch the UI directly. The Subscription
 * is passed to the RxPresenter base through addSubscrebe once subscribe has started the request.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.Chat;
import com.ralvivan.driverschool.ui.contract.ChatContract;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches one chat for the given token, id and type, and hands the parsed Chat to the attached view.
 */
public class ChatPresenter extends RxPresenter<ChatContract.View> implements ChatContract.Presenter {
    private DriverApi driverApi;
    private  final String TAG="ChatPresenter";

    public ChatPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getChat(String access_token, String id, String type) {
        // The three strings go to getChatInfo unchanged. This method returns before the server
        // answers, and the chat later arrives in onNext.
        Subscription subscription = (driverApi.getChatInfo(access_token, id, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Chat>() {


                    @Override
                    public void onNext(Chat data) {
                        // Skips the update when the response is null or no view is held in mView,
                        // the view field from the RxPresenter base.
                        if (data!=null&&mView!=null) {
                            mView.showChat(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                            Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "LoginPresenter--onError: "+e.getMessage());
                        // The throwable itself is passed on, so the view decides what to show for
                        // a failed request.
                        mView.showError(e);
                    }
                });
        addSubscrebe(subscription);
    }
}
