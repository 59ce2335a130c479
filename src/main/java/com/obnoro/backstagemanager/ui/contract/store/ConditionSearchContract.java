/*
 * Contract for a base data search: the presenter loads data by type and condition text, and the
 * view shows the BaseDataBean and toggles a progress dialog.
 */
package com.obnoro.backstagemanager.ui.contract.store;

import com.obnoro.backstagemanager.ui.bean.store.BaseDataBean;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

public interface ConditionSearchContract {

    interface Presenter<T> extends BaseContract.BasePresenter<View>{
        void loadBaseData(int type, String cond);
    }

    interface View extends BaseContract.BaseView{
        void showBaseData(BaseDataBean baseDataBean);
        void showProgressDialog(boolean show);
    }

}
