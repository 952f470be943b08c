/*
 * Pairs a view and presenter for one trainee's details: getTraineeInfo takes the student id, and
 * the TraineeInfo result reaches showTraineeInfo.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.TraineeInfo;

//学员信息
public interface TraineeInfoContract {

    interface View extends BaseContract.BaseView {

        void showTraineeInfo(TraineeInfo info);
    }

    interface Presenter extends BaseContract.BasePresenter<TraineeInfoContract.View> {
        void getTraineeInfo(int studetId);

    }
}
