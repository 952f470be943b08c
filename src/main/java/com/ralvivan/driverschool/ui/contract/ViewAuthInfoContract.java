/*
 * Pairs a view and presenter that fetch ViewAuthInfo with a token and deliver it to
 * showViewAuthInfo on the view.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.ViewAuthInfo;

//驾驶证信息页面
public interface ViewAuthInfoContract {

    interface View extends BaseContract.BaseView {

        void showViewAuthInfo(ViewAuthInfo info);
    }

    interface Presenter extends BaseContract.BasePresenter<ViewAuthInfoContract.View> {
        void getViewAuthInfo(String token);

    }
}
