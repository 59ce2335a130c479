/*
 * Pairs a presenter whose requestPersonData takes no arguments with a view that receives the
 * result as a PersonBean through showPersonData.
 */
package com.obnoro.backstagemanager.ui.contract.home.person;

import com.obnoro.backstagemanager.ui.bean.home.person.PersonBean;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

/**
 * 个人信息
 */

public interface PersonContract {

    interface View extends BaseContract.BaseView {

        void showPersonData(PersonBean personBean);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<View> {

        void requestPersonData();
    }
}
