/*
 * Pairs a view and presenter that fetch a ViewAuthStatus with a token and hand it to
 * showViewAuthStatus on the view.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.ViewAuthStatus;

//驾驶证信息页面
public interface ViewAuthStatusContract {

    interface View extends BaseContract.BaseView {

        void showViewAuthStatus(ViewAuthStatus status);
    }

    interface Presenter extends BaseContract.BasePresenter<ViewAuthStatusContract.View> {
        void getViewAuthStatus(String token);

    }
}
