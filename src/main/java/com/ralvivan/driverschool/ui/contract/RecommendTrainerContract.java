/*
 * getRecommendTrainer takes the token and an int page, and the view receives a RecommendTrainer
 * through showRecommendTrainer.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.RecommendTrainer;

public interface RecommendTrainerContract {
    interface View extends BaseContract.BaseView {
        void showRecommendTrainer(RecommendTrainer recommend);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getRecommendTrainer(String token, int page);


    }

}
