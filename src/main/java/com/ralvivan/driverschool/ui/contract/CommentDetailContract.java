/*
 * getmomentcomment takes access_token, moment_id and an int page, and the view receives a
 * CommentDetail through showmomentcomment.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.CommentDetail;

public interface CommentDetailContract {


    interface View extends BaseContract.BaseView {
        void showmomentcomment(CommentDetail commentDetail);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getmomentcomment(String access_token, int moment_id, int page);

    }

}
