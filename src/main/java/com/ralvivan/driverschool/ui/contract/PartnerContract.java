/*
 * getPartner takes only the token, and the view receives the Partner result through showPartner.
 */
package com.ralvivan.driverschool.ui.contract;

import com.ralvivan.driverschool.base.BaseContract;
import com.ralvivan.driverschool.bean.Partner;

public interface PartnerContract {
    interface View extends BaseContract.BaseView {
        void showPartner(Partner partner);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPartner(String token);


    }

}
