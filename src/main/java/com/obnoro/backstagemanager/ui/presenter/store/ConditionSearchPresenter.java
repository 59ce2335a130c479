/*
 * Fetches base data for a condition search and drives the view's progress dialog around the
 * request. loadBaseData shows the dialog, passes type and cond to ServiceUtil with an inline
 * Observer, and hands the returned Subscription to the RxPresenter base. Each callback checks
 * mView for null before touching the view. Every outcome hides the dialog: success, completion and
 * error.
 */
package com.obnoro.backstagemanager.ui.presenter.store;

import com.obnoro.backstagemanager.ui.bean.store.BaseDataBean;
import com.obnoro.backstagemanager.ui.contract.store.ConditionSearchContract;
import com.obnoro.backstagemanager.utils.common.LogUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.utils.network.ServiceUtil;
import com.obnoro.backstagemanager.widget.contract.RxPresenter;

import rx.Observer;
import rx.Subscription;

public class ConditionSearchPresenter extends
        RxPresenter<ConditionSearchContract.View> implements
        ConditionSearchContract.Presenter<ConditionSearchContract.View> {

    @Override
    public void loadBaseData(int type, String cond) {
        if (mView != null) {
            // The dialog goes up before the service call, so it covers the whole time the request
            // is outstanding.
            mView.showProgressDialog(true);
        }
        Subscription rxSubscription = ServiceUtil.getInstance().loadBaseData(type, cond,
                new Observer<BaseDataBean>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.showProgressDialog(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without onCompleted, so the dialog has to be
                        // hidden here as well. Failures that are not an ApiException reach the
                        // view as code 0 with an empty message.
                        LogUtils.i("基础数据请求失败" + e.toString());
                        if (mView != null) {
                            mView.showProgressDialog(false);
                            if (e instanceof ApiException) {
                                ApiException apiException = (ApiException) e;
                                mView.showError(apiException.getCode(), apiException.getErrorMessage());
                            } else {
                                mView.showError(0, "");
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseDataBean entity) {
                        LogUtils.i("基础数据请求成功" + entity.toString());
                        if (mView != null) {
                            mView.showProgressDialog(false);
                            mView.showBaseData(entity);
                        }
                    }
                });
        // Registering the Subscription with the base presenter keeps a handle on the request after
        // loadBaseData returns.
        addSubscrebe(rxSubscription);
    }
}
