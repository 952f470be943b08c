/*
 * Base presenter that keeps a typed view reference and a CompositeSubscription. The composite is
 * created on first use, and subclasses register their requests with addSubscrebe.
 */
package com.ralvivan.driverschool.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the requests of a presenter; detachView drops both.
 */
public class RxPresenter<T> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // The same composite is kept after unsubscribe, and an unsubscribed
            // CompositeSubscription cancels anything added to it right away. So after detachView,
            // requests added through addSubscrebe are cancelled at once.
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Created on the first add, so a presenter that makes no requests never allocates one.
     */
    protected void addSubscrebe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // The view is cleared first. Any callback that still arrives sees mView as null.
        this.mView = null;
        unSubscribe();
    }
}
