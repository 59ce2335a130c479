/*
 * Loads the person's profile through ServiceUtil and reports it to the view, calling
 * showPersonData on success or showError on failure. Both callbacks check mView for null first, so
 * a result that arrives with no view attached is dropped.
 */
package com.obnoro.backstagemanager.ui.presenter.home.person;

import com.obnoro.backstagemanager.ui.bean.home.person.PersonBean;
import com.obnoro.backstagemanager.ui.contract.home.person.PersonContract;
import com.obnoro.backstagemanager.utils.common.LogUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.utils.network.ServiceUtil;
import com.obnoro.backstagemanager.widget.contract.RxPresenter;

import rx.Observer;
import rx.Subscription;

public class PersonPresenter extends RxPresenter<PersonContract.View> implements PersonContract.Presenter<PersonContract.View> {
    @Override
    public void requestPersonData() {
        Subscription rxSubscription = ServiceUtil.getInstance().requestPersonData(new Observer<PersonBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Logged before the null check, so a failure is recorded even when no view is
                // attached.
                LogUtils.i("个人信息数据获取失败:" + e.toString());
                if (mView != null) {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        // An ApiException passes its own code and message through unchanged.
                        mView.showError(apiException.getCode(), apiException.getErrorMessage());
                    } else {
                        // Any other Throwable is reduced to code 0 with an empty message, and its
                        // real text survives only in the log line above.
                        mView.showError(0, "");
                    }
                }
            }

            @Override
            public void onNext(PersonBean entity) {
                LogUtils.i("个人信息数据获取成功:" + entity.toString());
                if (mView != null) {
                    mView.showPersonData(entity);
                }
            }
        });
        addSubscrebe(rxSubscription);
    }
}
