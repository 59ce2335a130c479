/*
 * Serves a chair-query screen with four independent requests through ServiceUtil. These are a
 * store's hall description, a filtered page of massage chairs, the chairs of one hall, and a
 * conditional home-screen page in the MassageChairEntity form. Each method forwards its arguments
 * to the matching ServiceUtil call. Its Observer sends the single result to one show method on
 * mView. Errors go to showError, with the ApiException code and message or else 0 and an empty
 * string. Only loadMassageChairsData also opens and closes a loading dialog. Every view call is
 * null-checked, and each Subscription goes to addSubscrebe.
 */
package com.obnoro.backstagemanager.ui.presenter.massagechair;

import android.support.annotation.Nullable;

import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallBean;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallMassageChairs;
import com.obnoro.backstagemanager.ui.contract.massagechair.MassageChairQueryContract;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;
import com.obnoro.backstagemanager.utils.common.LogUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.utils.network.ServiceUtil;
import com.obnoro.backstagemanager.widget.contract.RxPresenter;

import rx.Observer;
import rx.Subscription;

public class MassageChairQueryPresenter extends RxPresenter<MassageChairQueryContract.View> implements MassageChairQueryContract.Presenter<MassageChairQueryContract.View> {
    @Override
    public void requestMovieHallDescript(String storeId) {
        Subscription rxSubscription = ServiceUtil.getInstance().requestMovieHallDescript(storeId, new Observer<MovieHallBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Logged before the null check, so the failure is recorded even when no view is
                // attached.
                LogUtils.i("内厅信息查询失败:" + e.toString());
                if (mView != null) {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        mView.showError(apiException.getCode(), apiException.getErrorMessage());
                    } else {
                        // Code 0 with an empty string is the view's only sign of a non-API
                        // failure; the Throwable's text is kept only in the log line.
                        mView.showError(0, "");
                    }
                }
            }

            @Override
            public void onNext(MovieHallBean entity) {
                LogUtils.i("内厅信息查询成功:" + entity.toString());
                if (mView != null) {
                    mView.showMovieHallDescript(entity);
                }
            }
        });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void requestMassageChairs(@Nullable String storeId, int workFlag, String name, int pageSize, int pageNo) {
        // The nullable storeId, workFlag, name and paging values pass through untouched. No
        // defaults or range checks are applied here, so a null storeId reaches ServiceUtil as
        // null.
        Subscription rxSubscription = ServiceUtil.getInstance().requestMassageChairs(storeId, workFlag, name, pageSize, pageNo, new Observer<MassageChair>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i("按摩椅信息查询失败:" + e.toString());
                if (mView != null) {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        mView.showError(apiException.getCode(), apiException.getErrorMessage());
                    } else {
                        // Same mapping as the hall-description request: anything other than an
                        // ApiException becomes code 0 and an empty message.
                        mView.showError(0, "");
                    }
                }
            }

            @Override
            public void onNext(MassageChair entity) {
                LogUtils.i("按摩椅信息查询成功:" + entity.toString());
                if (mView != null) {
                    mView.showMassageChairs(entity);
                }
            }
        });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void requestMovieHallMassageChairs(String storeId, String filmHallId) {
        // Both ids are forwarded as given, with no null or empty check before the call.
        Subscription rxSubscription = ServiceUtil.getInstance().requestMovieHallMassageChairs(storeId, filmHallId, new Observer<MovieHallMassageChairs>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i("内厅按摩椅信息查询失败:" + e.toString());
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
            public void onNext(MovieHallMassageChairs entity) {
                LogUtils.i("内厅按摩椅信息查询成功:" + entity.toString());
                if (mView != null) {
                    mView.showMovieHallMassageChairs(entity);
                }
            }
        });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void loadMassageChairsData(int type, String cond, int dateType, int pageSize, int pageNow) {

        // The dialog is opened before the request starts, so every outcome below must close it.
        // onNext, onError and onCompleted each call showLoadingDialog(false).
        if (mView != null)
            mView.showLoadingDialog(true);

        Subscription rxSubscription = ServiceUtil.getInstance().loadMassageChairsData(type, cond, dateType, pageSize, pageNow, new Observer<MassageChairEntity>() {
            @Override
            public void onCompleted() {
                // On a normal result the dialog is closed twice, first in onNext and then here. A
                // stream that completes without emitting anything is closed only here.
                if (mView != null)
                    mView.showLoadingDialog(false);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i("首页条件查询按摩椅信息查询失败:" + e.toString());
                if (mView != null) {

                    // The dialog is closed before showError runs. With no view attached, neither
                    // call happens.
                    mView.showLoadingDialog(false);

                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        mView.showError(apiException.getCode(), apiException.getErrorMessage());
                    } else {
                        mView.showError(0, "");
                    }
                }
            }

            @Override
            public void onNext(MassageChairEntity entity) {
                LogUtils.i("首页条件查询按摩椅信息查询成功:" + entity.toString());
                if (mView != null) {
                    // Closing the dialog comes before the data is handed over, so
                    // showMassageDataForV2 runs with the dialog already dismissed.
                    mView.showLoadingDialog(false);
                    mView.showMassageDataForV2(entity);
                }
            }
        });
        addSubscrebe(rxSubscription);
    }
}
