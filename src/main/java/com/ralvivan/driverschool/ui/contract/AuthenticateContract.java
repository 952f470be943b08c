package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

//教练认证提交页面
public interface AuthenticateContract {

    interface View extends BaseContract.BaseView {

        void showAuth(Status status);
    }

    /**
     * Sends the eleven fields of trainer/authenticate in the API's order; the Status arrives
     * through View.showAuth.
     */
    interface Presenter extends BaseContract.BasePresenter<AuthenticateContract.View> {
        void getAuth(String token, String real_name, String gender, String birth, String license,
                     String training_ground, int province_id, int city_id, int district_id,
                     String car_photo, String license_photo);

    }
}
