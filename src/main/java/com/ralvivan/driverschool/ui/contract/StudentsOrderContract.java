/*
 * Pairs a view and presenter for student orders. getStudentsOrder loads one page by type and token
 * for showStudentsOrder, while setorder acts on a single order id and its Status goes to
 * showSetingResult.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.bean.StudentsOrder;

//学员列表页面
public interface StudentsOrderContract {

    interface View extends BaseContract.BaseView {

        void showStudentsOrder(StudentsOrder message);

        void showSetingResult(Status status);
    }

    interface Presenter extends BaseContract.BasePresenter<StudentsOrderContract.View> {
        void getStudentsOrder(int type, String access_token, int pagesIndex);

        void setorder(String access_token, int order_id);

    }
}
