/*
 * Pairs a view and presenter for posting a comment: getComment sends token, text, images and
 * thumbs, and showComment receives the Status.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Status;

public interface WriteCommentContract {

    interface View extends BaseContract.BaseView {

        void showComment(Status info);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getComment(String access_token, String text, String images, String thumbs);

    }
}
