/*
 * Pairs a view and presenter for a trainee's order list, fetched by student id and page, with the
 * TraineeOrder result passed to showTraineeInfo.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.TraineeOrder;

//学员确认订单
public interface TraineeOrderContract {

    interface View extends BaseContract.BaseView {

        void showTraineeInfo(TraineeOrder info);
    }

    interface Presenter extends BaseContract.BasePresenter<TraineeOrderContract.View> {
        void getTraineeInfo(int stu_id,int page);

    }
}
