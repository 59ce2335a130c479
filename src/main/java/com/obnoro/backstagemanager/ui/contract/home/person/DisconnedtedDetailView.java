package com.obnoro.backstagemanager.ui.contract.home.person;

import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

public interface DisconnedtedDetailView {

    interface DetailView extends BaseContract.BaseView {

        void onSucceed(MassageChair chair);
    }

    interface DisconnectedPresenter<T> extends BaseContract.BasePresenter<DetailView> {

        /**
         * Parameters are positional. The two String times sit between sort and page, so callers
         * must pass arguments in exactly this order.
         */
        void requestDetail(int level, int type, int sort,String startTime, String endTime, int page, int onlineSate, int pageSize);

    }
}
