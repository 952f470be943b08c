/*
 * Pairs a view and presenter for the student list: the presenter takes a type, token, page index
 * and name filter, and showStudents receives the Students result.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Students;

//学员列表页面
public interface StudentsContract {

    interface View extends BaseContract.BaseView {

        void showStudents(Students message);
    }

    interface Presenter extends BaseContract.BasePresenter<StudentsContract.View> {
        void getStudents(int type, String access_token, int pagesIndex, String real_name);

    }
}
