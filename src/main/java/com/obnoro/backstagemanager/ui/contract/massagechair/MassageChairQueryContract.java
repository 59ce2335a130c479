package com.obnoro.backstagemanager.ui.contract.massagechair;

import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallBean;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallMassageChairs;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

/**
 * Presenter and view contract for querying chairs by cinema and hall.
 */
public interface MassageChairQueryContract {

    interface Presenter<T> extends BaseContract.BasePresenter<View>{
        void requestMovieHallDescript(String cinemaId);
        void requestMovieHallMassageChairs(String cinemaId, String hallId);
        /**
         * The argument order differs between these two methods. requestMassageChairs takes
         * pageSize before pageNow, and loadMassageChairsData takes pageNow before pageSize.
         * Swapping them requests the wrong page without any error.
         */
        void requestMassageChairs(String cinemaId,int chairState,String searchContent,int pageSize, int pageNow);
        void loadMassageChairsData(int chairState,String cinemaId,int mRadioState,int pageNow,int pageSize);
    }

    interface View extends BaseContract.BaseView{
        void showMovieHallDescript(MovieHallBean movieHallBean);
        void showMovieHallMassageChairs(MovieHallMassageChairs movieHallMassageChairs);
        void showMassageChairs(MassageChair massageChairs);
        void showMassageDataForV2(MassageChairEntity massageChairEntity);
        void showLoadingDialog(boolean show);
    }

}
