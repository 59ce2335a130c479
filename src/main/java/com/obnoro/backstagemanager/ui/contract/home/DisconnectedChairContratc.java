/*
 * Pairs a view that receives a DisconnectedChairBean via onSucceed with a presenter bound to it
 * that requests chairs by type, cond and affiliate, paged by pageSize and pageNo.
 */
package com.obnoro.backstagemanager.ui.contract.home;

import com.obnoro.backstagemanager.ui.bean.home.DisconnectedChairBean;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

public class DisconnectedChairContratc {

    public interface DisconnectView extends BaseContract.BaseView {

        void onSucceed(DisconnectedChairBean chairBean);
    }

    public interface DiconnectedPresenter<T> extends BaseContract.BasePresenter<DisconnectView> {

        void requestDisconnectChair(int type, String cond, int affiliate, int pageSize, int pageNo);

    }
}
