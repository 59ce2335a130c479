/*
 * Loads the store list and a single store's details for a StoreContract view. Both request methods
 * follow one pattern: they call ServiceUtil with an inline Observer, forward the bean from onNext
 * to the matching show method, turn failures into showError, and register the Subscription with
 * the RxPresenter base. Unlike the condition search presenter, no progress dialog is driven here,
 * so onCompleted has nothing to clear. Every view call is skipped while mView is null.
 */
package com.obnoro.backstagemanager.ui.presenter.store;

import android.support.annotation.Nullable;

import com.obnoro.backstagemanager.ui.bean.store.StoreBean;
import com.obnoro.backstagemanager.ui.bean.store.StoreDetailBean;
import com.obnoro.backstagemanager.ui.contract.store.StoreContract;
import com.obnoro.backstagemanager.utils.common.LogUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.utils.network.ServiceUtil;
import com.obnoro.backstagemanager.widget.contract.RxPresenter;

import rx.Observer;
import rx.Subscription;

public class StorePresenter extends RxPresenter<StoreContract.View> implements
        StoreContract.Presenter<StoreContract.View> {

    @Override
    public void requestStoreList(@Nullable String name, int storeState, int pageSize, int pageNo) {
        // name may be null and is passed on as given; storeState, pageSize and pageNo also go to
        // the service unchanged, so the caller works out which page to ask for.
        Subscription rxSubscription = ServiceUtil.getInstance().requestStoreList(name, storeState, pageSize, pageNo,
                new Observer<StoreBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException keeps its own code and message for the view. Any other
                        // Throwable becomes code 0 with an empty message.
                        LogUtils.i("门店列表请求失败" + e.toString());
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
                    public void onNext(StoreBean entity) {
                        LogUtils.i("门店列表请求成功" + entity.toString());
                        if (mView != null) {
                            mView.showStoreList(entity);
                        }
                    }
                });
        // The list Subscription goes to the base presenter like every other request here.
        addSubscrebe(rxSubscription);
    }

    @Override
    public void requestStoreDetail(String storeId, double nowLat, double nowLng) {
        // storeId, nowLat and nowLng go to the detail request unchanged.
        Subscription rxSubscription = ServiceUtil.getInstance().requestStoreDetail(storeId, nowLat, nowLng,
                new Observer<StoreDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same error mapping as the list request; only the log text
                        // differs.
                        LogUtils.i("门店详情请求失败" + e.toString());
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
                    public void onNext(StoreDetailBean entity) {
                        LogUtils.i("门店详情请求成功" + entity.toString());
                        if (mView != null) {
                            // The detail bean goes to its own view method, separate from the list
                            // path.
                            mView.showStoreDetail(entity);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
