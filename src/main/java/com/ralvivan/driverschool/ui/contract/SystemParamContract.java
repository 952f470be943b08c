/*
 * Pairs a view and presenter for system parameters; getSystemParam takes no arguments and its
 * result arrives through showSystemParam.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.SystemParams;

//系统参数页面
public interface SystemParamContract {

    interface View extends BaseContract.BaseView {

        void showSystemParam(SystemParams message);
    }

    interface Presenter extends BaseContract.BasePresenter<SystemParamContract.View> {
        void getSystemParam();

    }
}
