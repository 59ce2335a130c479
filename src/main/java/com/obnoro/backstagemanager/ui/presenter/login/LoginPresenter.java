/*
 * Runs three account-session requests through ServiceUtil and turns each outcome into one call on
 * the view. The requests are a login with account, SMS code, SMS id and phone, a front login with
 * account and password, and a logout. All three share one error shape: an ApiException is reported
 * with its code and message, and any other Throwable as code 0 with an empty string. Every view
 * call is guarded by a null check on mView, and each Subscription is passed to addSubscrebe on the
 * base class. None of the methods needs another to run first.
 */
package com.obnoro.backstagemanager.ui.presenter.login;

import android.text.TextUtils;

import com.obnoro.backstagemanager.ui.bean.login.LoginBean;
import com.obnoro.backstagemanager.ui.bean.login.LoginOutBean;
import com.obnoro.backstagemanager.ui.contract.login.LoginContract;
import com.obnoro.backstagemanager.utils.common.LogUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.utils.network.ServiceUtil;
import com.obnoro.backstagemanager.widget.contract.RxPresenter;

import rx.Observer;
import rx.Subscription;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter<LoginContract.View> {
    @Override
    public void doLogin(String account, String code, String smsId, String phone) {
        // Only the account is logged; the code, SMS id and phone are kept out of the log line.
        LogUtils.i("登陆:account=" + account);
        Subscription rxSubscription = ServiceUtil.getInstance().doLogin(account, code, smsId, phone, new Observer<LoginBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Logged before the mView check, so login errors are recorded even when no view is
                // attached.
                LogUtils.i("登陆错误2" + e.toString());
                if (mView != null) {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        LogUtils.i("登陆错误！！！" + apiException.getCode() + "  " + apiException.getErrorMessage());
                        // Both branches pass the same code and message, so an empty server message
                        // reaches showError as it is.
                        if(!TextUtils.isEmpty(apiException.getErrorMessage())){
                            mView.showError(apiException.getCode(), apiException.getErrorMessage());
                        }else {
                            mView.showError(apiException.getCode(), apiException.getErrorMessage());
                        }
                    } else {
                        // A non-API Throwable's own text is dropped here; only the log line above
                        // keeps it.
                        mView.showError(0, "");
                    }
                }
            }

            @Override
            public void onNext(LoginBean entity) {
                LogUtils.i("登陆成功！！！" + entity.toString());
                if (mView != null) {
                    mView.showLoginRespone(entity);
                }
            }
        });

        addSubscrebe(rxSubscription);
    }

    @Override
    public void doLoginFront(String account, String password) {
        // Takes only account and password. It reports through showLoginFrontRespone rather than
        // showLoginRespone, so the two flows reach different view methods.
        Subscription rxSubscription = ServiceUtil.getInstance().doFrontLogin(account, password, new Observer<LoginBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Unlike doLogin, this path logs nothing, so front-login errors leave no log
                // trace.
                if (mView != null) {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        mView.showError(apiException.getCode(), apiException.getErrorMessage());
                    } else {
                        mView.showError(0, "");
                    }
                }
            }

            @Override
            public void onNext(LoginBean entity) {
                if (mView != null) {
                    mView.showLoginFrontRespone(entity);
                }
            }
        });

        addSubscrebe(rxSubscription);
    }


    @Override
    public void doLoginOut() {
        Subscription rxSubscription = ServiceUtil.getInstance().doLoginOut(new Observer<LoginOutBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        // Only the API-error branch of logout is logged; other errors reach the
                        // view as code 0 without a log entry.
                        LogUtils.i("登出错误！！！" + apiException.getCode() + "  " + apiException.getErrorMessage());
                        mView.showError(apiException.getCode(), apiException.getErrorMessage());
                    } else {
                        mView.showError(0, "");
                    }
                }
            }

            @Override
            public void onNext(LoginOutBean entity) {
                if (mView != null) {
                    mView.showLoginOutRespone(entity);
                }
                // Runs after the view is notified and whether or not a view is attached.
                LogUtils.i("登出成功！！！" + entity.toString());
            }
        });

        addSubscrebe(rxSubscription);
    }
}
