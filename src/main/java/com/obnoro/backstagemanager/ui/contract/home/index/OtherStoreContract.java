/*
 * Declares only a view contract: a success callback carrying a parsed IndexBean and a failure
 * callback carrying a message string.
 */
package com.obnoro.backstagemanager.ui.contract.home.index;

import com.obnoro.backstagemanager.ui.bean.home.index.IndexBean;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

public class OtherStoreContract {

    public interface View extends BaseContract.BaseView {
        void onSucceed(IndexBean indexBean);

        void onFali(String msg);
    }
}
