/*
 * Requests MassageChair data through ServiceUtil.loadDisconnectedData and passes the outcome to
 * the attached detail view. requestDetail hands its filter and paging arguments to ServiceUtil
 * unchanged. The Subscription that comes back is given to addSubscrebe from the RxPresenter base.
 */
package com.obnoro.backstagemanager.ui.presenter;

import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.contract.home.person.DisconnedtedDetailView;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.utils.network.ServiceUtil;
import com.obnoro.backstagemanager.widget.contract.RxPresenter;

import rx.Observer;
import rx.Subscription;

public class DisconnectedPresenter extends RxPresenter<DisconnedtedDetailView.DetailView> implements DisconnedtedDetailView.DisconnectedPresenter<DisconnedtedDetailView.DetailView> {
    @Override
    public void requestDetail(int menu, int submenu, int type, String cond, String affiliate, int outage, int pageSize, int pageNo) {
        Subscription rxSubscription = ServiceUtil.getInstance().loadDisconnectedData(menu, submenu, type, cond, affiliate, outage, pageSize, pageNo, new Observer<MassageChair>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every callback checks mView first, so results that arrive after the view is
                // detached are dropped.
                if (mView != null) {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        mView.showError(apiException.getCode(), apiException.getErrorMessage());
                    } else {
                        // Errors that are not ApiException are reported with code -1 and their own
                        // message.
                        mView.showError(-1, e.getMessage());
                    }
                }

            }

            @Override
            public void onNext(MassageChair chair) {
                if (mView != null) {
                    // On success the whole MassageChair goes to the view as it was received, with
                    // no paging or filtering here.
                    mView.onSucceed(chair);
                }

            }
        });
        addSubscrebe(rxSubscription);
    }
}
