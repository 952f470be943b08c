/*
 * Both requests take no token. getRegister sends mobile, vcode, password and invite_code, and
 * getCode sends mobile with an int type. The view has showRegister for a Register and showCode for
 * a Status.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Register;
import com.ralvivan.driverschool.bean.Status;

public interface RegisterContract {
    interface View extends BaseContract.BaseView {
        void showRegister(Register register);

        void showCode(Status code);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getRegister(String mobile, String vcode, String password, String invite_code);

        void getCode(String mobile, int type);
    }

}
