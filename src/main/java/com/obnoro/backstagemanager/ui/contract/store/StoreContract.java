/*
 * Contract between store screens and their presenter. A paged list request is answered through
 * showStoreList, and a detail request carrying the caller's current coordinates through
 * showStoreDetail.
 */
package com.obnoro.backstagemanager.ui.contract.store;

import com.obnoro.backstagemanager.ui.bean.store.StoreBean;
import com.obnoro.backstagemanager.ui.bean.store.StoreDetailBean;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

public interface StoreContract {

    interface View extends BaseContract.BaseView{
        void showStoreList(StoreBean storeBean);
        void showStoreDetail(StoreDetailBean storeDetailBean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<View>{
        void requestStoreList(String storeName,int keyType,int pageSize,int pageNow);
        void requestStoreDetail(String storeId, double nowLat, double nowLng);
    }

}
