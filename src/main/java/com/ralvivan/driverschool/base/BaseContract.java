package com.ralvivan.driverschool.base;

/**
 * void attachView(); 绑定
 * void detachView(); 解除
 */

public interface BaseContract {

    /**
     * attachView gives the presenter its view; detachView releases that view.
     */
    interface BasePresenter<T> {
        void attachView(T view);
        void detachView();
    }

    interface BaseView {
        /**
         * 抛出错误信息
         * @param e
         */
        void showError(Throwable e);
        void complete();
    }
}
