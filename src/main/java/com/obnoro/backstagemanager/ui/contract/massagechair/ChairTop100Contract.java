/*
 * Holds the view callbacks for a chair list screen: one receives the loaded MassageChair result,
 * the other a failure's string resource id.
 */
package com.obnoro.backstagemanager.ui.contract.massagechair;

import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

public interface ChairTop100Contract {

    interface View extends BaseContract.BaseView{
        void showChairList(MassageChair entity);
        void onFail(int alertMsgResId);
    }

}
