package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.bean.circle.CircleItem;

import java.util.List;

/**
 * The initial load, load more and refresh each take the same arguments. Each reports to its own
 * view method. Deleting, commenting and zan act on a single moment_id.
 */
public interface CircleContract {
    interface View extends BaseContract.BaseView {
        void showCircleData(List<CircleItem> circles);

        void loadMoreData(List<CircleItem> circles);

        void refreshData(List<CircleItem> circles);

        void showStaus(Status status);
    }


    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCircles(String user_id, int page, int type);

        void loadMoreCircles(String user_id, int page, int type);

        void refreshCircles(String user_id, int page, int type);

        void deleteCircle(String user_id, int moment_id);

        void comment(String user_id, int moment_id, String content);

        void zan(String user_id, int moment_id, boolean type);
    }

}
