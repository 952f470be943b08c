package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.OrderDetils;
import com.ralvivan.driverschool.bean.Schedule;
import com.ralvivan.driverschool.bean.Status;

/**
 * Three separate requests, each with its own view callback. setsTimeStatus takes date and time
 * as strings and status as an int.
 */
public interface ScheduleContract {
    interface View extends BaseContract.BaseView {
        void showSchedule(Schedule schedule);

        void showStatus(Status status);

        void showOrderDetils(OrderDetils detils);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getSchedule(String access_token);

        void setsTimeStatus(String access_token, String date, String time, int status);

        void getOrderDetils(String access_token, int order_id);
    }
}
