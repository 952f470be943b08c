package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.MyComment;

/**
 * Comments on the trainer, fetched a page at a time filtered by search, shown by showMyComment.
 */
public interface MyCommentContract {
    interface View extends BaseContract.BaseView {
        void showMyComment(MyComment comm);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMyComment(String token, int pageindex, int search);


    }

}
