/*
 * getGround takes the token and three int region ids, for province, city and district, and
 * showGround receives the Ground result.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Ground;

public interface GroundContract {
    interface View extends BaseContract.BaseView {
        void showGround(Ground ground);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getGround(String token, int province_id, int city_id, int district_id);


    }

}
