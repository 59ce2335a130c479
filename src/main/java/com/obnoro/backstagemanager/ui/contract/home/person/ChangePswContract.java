/*
 * Pairs a presenter with a view that has two success and failure callback pairs. The pair for the
 * message-code request delivers a ChangePswBean on success, and the pair for the password change
 * carries no data on success; the change itself takes a PersonBean and the new password.
 */
package com.obnoro.backstagemanager.ui.contract.home.person;

import com.obnoro.backstagemanager.ui.bean.home.person.ChangePswBean;
import com.obnoro.backstagemanager.ui.bean.home.person.PersonBean;
import com.obnoro.backstagemanager.widget.contract.BaseContract;

public class ChangePswContract {

    public interface View extends BaseContract.BaseView {

        void onRequestSucceed(ChangePswBean changePswBean);

        void onRequestFail(String msg);

        void onChangeSucceed();

        void onChangeFail(String msg);

    }

    public interface Presenter<T> extends BaseContract.BasePresenter<View> {

        void requestMessageCode(String phone, int smsType, String content);

        void StartChangePsw(PersonBean personBean, String newPsw);


    }
}
