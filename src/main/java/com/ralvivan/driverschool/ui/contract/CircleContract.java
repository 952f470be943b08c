/*
 * Three list requests, getCircles, loadMoreCircles and refreshCircles, take the same token, id and
 * type. The view has three list callbacks: showCircleData, loadMoreData and refreshData.
 * deleteCircle, comment and zan each act on one moment_id, and showStaus receives a Status.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.bean.circle.CircleItem;

import java.util.List;

public interface CircleContract {
    interface View extends BaseContract.BaseView {
        void showCircleData(List<CircleItem> circles);

        void loadMoreData(List<CircleItem> circles);

        void refreshData(List<CircleItem> circles);

        void showStaus(Status status);
    }


    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCircles(String token, int id, int type);

        void loadMoreCircles(String token, int id, int type);

        void refreshCircles(String token, int id, int type);

        void deleteCircle(String access_token, int moment_id);

        void comment(String access_token, int moment_id, String message);

        void zan(String token, int moment_id, boolean status);
    }

}
