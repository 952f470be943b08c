package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Chat;

/**
 * Chat lookup by id and type on behalf of access_token. The result arrives in showChat.
 */
public interface ChatContract {
    interface View extends BaseContract.BaseView {
        void showChat(Chat chat);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getChat(String access_token, String id, String type);


    }

}
