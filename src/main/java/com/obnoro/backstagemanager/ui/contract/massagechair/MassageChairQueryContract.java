/*
 * Pairs a presenter that issues massage chair queries with the view that shows their results. Each
 * request has a matching View callback: the hall description, the chairs in one hall, a filtered
 * chair page and the V2 data set. showLoadingDialog lets the presenter show or hide progress
 * around a request.
 */
package com.obnoro.backstagemanager.ui.contract.massagechair;

import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallBean;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallMassageChairs;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

public interface MassageChairQueryContract {

    interface Presenter<T> extends BaseContract.BasePresenter<View>{
        void requestMovieHallDescript(String storeId);
        /**
         * Narrows the query to one film hall inside the given store.
         */
        void requestMovieHallMassageChairs(String storeId, String filmHallId);
        /**
         * Both methods take pageSize before the page number. Swapping them requests the wrong page
         * without any error.
         */
        void requestMassageChairs(String storeId, int workFlag, String name, int pageSize, int pageNo);
        void loadMassageChairsData(int type, String cond, int dateType, int pageSize, int pageNow);
    }

    interface View extends BaseContract.BaseView{
        void showMovieHallDescript(MovieHallBean movieHallBean);
        void showMovieHallMassageChairs(MovieHallMassageChairs movieHallMassageChairs);
        void showMassageChairs(MassageChair massageChairs);
        void showMassageDataForV2(MassageChairEntity massageChairEntity);
        void showLoadingDialog(boolean show);
    }

}
