/*
 * Requests the home index data through ServiceUtil and passes success or failure to the attached
 * HomeContract.View. Each outcome is also logged through LogUtils. The returned Subscription is
 * given to addSubscrebe from the RxPresenter base.
 */
package com.obnoro.backstagemanager.ui.presenter.home;

import com.obnoro.backstagemanager.ui.bean.home.index.IndexBean;
import com.obnoro.backstagemanager.ui.contract.home.HomeContract;
import com.obnoro.backstagemanager.utils.common.LogUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.utils.network.ServiceUtil;
import com.obnoro.backstagemanager.widget.contract.RxPresenter;

import rx.Observer;
import rx.Subscription;

public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter<HomeContract.View> {
    @Override
    public void requestIndexData() {
        Subscription rxSubscription = ServiceUtil.getInstance().requestIndexData(new Observer<IndexBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failure is logged before the view check, so it is recorded even when no view
                // is attached.
                LogUtils.i("首页上半部分数据获取失败！！！"+e.toString());
                if (mView != null) {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        mView.showError(apiException.getCode(), apiException.getErrorMessage());
                    } else {
                        // Errors that are not ApiException get code 0 here, unlike the -1 in
                        // DisconnectedPresenter, so views that branch on the code see different
                        // values.
                        mView.showError(0, e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(IndexBean entity) {
                // Each success logs the whole IndexBean through its toString.
                LogUtils.i("首页上半部分数据获取成功！！！"+entity.toString());
                if (mView != null) {
                    mView.onSucceed(entity);
                }
            }
        });
        addSubscrebe(rxSubscription);
    }
}
