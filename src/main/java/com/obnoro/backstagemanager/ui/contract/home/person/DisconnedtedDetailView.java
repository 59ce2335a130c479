package com.obnoro.backstagemanager.ui.contract.home.person;

import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

public interface DisconnedtedDetailView {

    interface DetailView extends BaseContract.BaseView {

        void onSucceed(MassageChair chair);
    }

    interface DisconnectedPresenter<T> extends BaseContract.BasePresenter<DetailView> {

        /**
         * Parameters are positional. The two Strings, cond and affiliate, sit between type and
         * outage, so callers must pass arguments in exactly this order.
         */
        void requestDetail(int menu, int submenu, int type, String cond, String affiliate, int outage, int pageSize, int pageNo);

    }
}
