/*
 * Fetches one page of the chair top-100 list through ServiceUtil and shows it in a
 * ChairTop100Contract view. This class implements no presenter contract interface, so callers
 * reach fetchTop100Chair directly on this type.
 */
package com.obnoro.backstagemanager.ui.presenter.massagechair;

import android.util.Log;

import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.contract.massagechair.ChairTop100Contract;
import com.obnoro.backstagemanager.utils.network.ServiceUtil;
import com.obnoro.backstagemanager.widget.contract.RxPresenter;

import rx.Observer;
import rx.Subscription;

public class MassageChairQueryOffLinePresenter extends RxPresenter<ChairTop100Contract.View> {

    public void fetchTop100Chair(int pageSize, int pageNo) {
        Subscription rxSubscription = ServiceUtil.getInstance().fetchChairTop100(pageSize, pageNo, new Observer<MassageChair>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go only to the debug log and the view gets no callback. A view
                        // must not wait on this request to end a loading state.
                        Log.d("XU", "查询断网Top100失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(MassageChair massageChair) {
                        // Logged before the null check, so a successful result is recorded even
                        // with no view attached.
                        Log.d("XU", "查询断网Top100成功 : "+massageChair.toString());
                        if (mView != null) {
                            mView.showChairList(massageChair);
                        }
                    }
                }
        );
        addSubscrebe(rxSubscription);
    }

}
