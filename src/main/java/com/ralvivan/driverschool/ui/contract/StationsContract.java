/*
 * Declares the view and presenter pair for the stations screen. The presenter fetches stations by
 * province, city and district ids, or submits a chosen station for an enrollment, and results come
 * back through the view callbacks.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Stations;
import com.ralvivan.driverschool.bean.Status;

//站点页面
public interface StationsContract {



    interface View extends BaseContract.BaseView {

        void showStations(Stations info);
        void showSelectStations(Status status);


    }

    interface Presenter extends BaseContract.BasePresenter<StationsContract.View> {
        void getStations(String province_id, String city_id, String district_id);
        void getSelectStations(String access_token, int station, int enroll);

    }
}
