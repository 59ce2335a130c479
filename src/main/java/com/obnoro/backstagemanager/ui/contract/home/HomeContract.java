package com.obnoro.backstagemanager.ui.contract.home;

import com.obnoro.backstagemanager.ui.bean.home.index.IndexBean;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

public interface HomeContract {
    interface Presenter<T> extends BaseContract.BasePresenter<View> {
        void requestIndexData();
    }

    interface View extends BaseContract.BaseView {
        /**
         * On success the view gets the parsed IndexBean. The presenter reports a failure through
         * showError.
         */
        void onSucceed(IndexBean indexBean);

        void onFali(String msg);
    }
}
