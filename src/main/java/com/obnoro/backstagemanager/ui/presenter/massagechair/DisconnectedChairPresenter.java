/*
 * Fetches one page of disconnected chairs through ServiceUtil. The request is filtered by a type,
 * a condition string and an affiliate value. The page goes to the view's onSucceed, and a failure
 * goes to showError. Paging values pass straight through, with no range checks in this class.
 * Every view call is guarded by a null check on mView.
 */
package com.obnoro.backstagemanager.ui.presenter.massagechair;

import com.obnoro.backstagemanager.ui.bean.home.DisconnectedChairBean;
import com.obnoro.backstagemanager.ui.contract.home.DisconnectedChairContratc;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.utils.network.ServiceUtil;
import com.obnoro.backstagemanager.widget.contract.RxPresenter;

import rx.Observer;
import rx.Subscription;

public class DisconnectedChairPresenter extends RxPresenter<DisconnectedChairContratc.DisconnectView> implements DisconnectedChairContratc.DiconnectedPresenter<DisconnectedChairContratc.DisconnectView> {

    @Override
    public void requestDisconnectChair(int type, String cond, int affiliate,int pageSize, int pageNo) {
        // Arguments go to loadDisconnectedChairsData in the same order as this method's
        // parameters.
        Subscription mSubs = ServiceUtil.getInstance().loadDisconnectedChairsData(type,cond,affiliate,pageSize, pageNo, new Observer<DisconnectedChairBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // ApiException failures reach the view with their code; any other error with code 0.
                if (e instanceof ApiException) {
                    if (mView != null)
                        mView.showError(((ApiException) e).getCode(), ((ApiException) e).getErrorMessage());
                } else if (mView != null) {
                    // Unlike the other presenters here, a non-API error's own message is passed
                    // on. It can be null when the Throwable carries no message.
                    mView.showError(0, e.getMessage());
                }
            }

            @Override
            public void onNext(DisconnectedChairBean chairBean) {
                if (mView != null) {
                    // A page that arrives with no view attached is dropped silently.
                    mView.onSucceed(chairBean);
                }

            }
        });
        addSubscrebe(mSubs);
    }
}
