/*
 * Pairs a presenter offering two login calls and a logout with a view that has a response method
 * for each. One login takes account, code, smsId and phone, and the other takes account and
 * password. Both logins report a LoginBean, and logout reports a LoginOutBean.
 */
package com.obnoro.backstagemanager.ui.contract.login;

import com.obnoro.backstagemanager.ui.bean.login.LoginBean;
import com.obnoro.backstagemanager.ui.bean.login.LoginOutBean;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

public interface LoginContract {

    interface View extends BaseContract.BaseView{

        void showLoginRespone(LoginBean loginBean);
        void showLoginFrontRespone(LoginBean loginBean);
        void showLoginOutRespone(LoginOutBean loginOutBean);
    }
    interface Presenter<T> extends BaseContract.BasePresenter<View>{

        void doLogin(String account, String code, String smsId, String phone);
        void doLoginFront(String account, String password);
        void doLoginOut();
    }
}
