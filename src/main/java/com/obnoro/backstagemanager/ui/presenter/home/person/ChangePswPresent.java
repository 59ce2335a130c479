/*
 * Handles two steps of a password change: asking for an SMS verification code, and submitting a
 * new password for a PersonBean. Each method passes its inputs to ServiceUtil together with an
 * anonymous Observer. That Observer turns the single result or error into one success or failure
 * callback on mView. Each returned Subscription is handed to addSubscrebe on the RxPresenter base.
 * The two methods do not call each other, and nothing in this class makes one run before the
 * other.
 */
package com.obnoro.backstagemanager.ui.presenter.home.person;

import android.text.TextUtils;

import com.obnoro.backstagemanager.ui.bean.home.MessageContract;
import com.obnoro.backstagemanager.ui.bean.home.person.ChangePswBean;
import com.obnoro.backstagemanager.ui.bean.home.person.PersonBean;
import com.obnoro.backstagemanager.ui.contract.home.person.ChangePswContract;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.utils.network.ServiceUtil;
import com.obnoro.backstagemanager.widget.contract.RxPresenter;

import rx.Observer;
import rx.Subscription;

public class ChangePswPresent extends RxPresenter<ChangePswContract.View> implements ChangePswContract.Presenter<ChangePswContract.View> {
    @Override
    public void StartChangePsw(PersonBean mBean, String newPsw) {
        // onCompleted is empty, so a stream that completes without emitting an item produces
        // neither a success nor a failure callback.
        Subscription mSub = ServiceUtil.getInstance().changePsw(mBean, newPsw, new Observer<MessageContract>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The server's own message is preferred. When it is empty, the text is looked up
                // from the error code instead. Other errors, and any exception raised while doing
                // this, are reported with that exception's message.
                try {
                    if (e instanceof ApiException) {
                        ApiException mApi = (ApiException) e;
                        if (!TextUtils.isEmpty(mApi.getErrorMessage())) {
                            mView.onChangeFail(mApi.getErrorMessage());
                        } else {
                            mView.onChangeFail(ApiException.getApiExceptionMessage(mApi.getCode()));
                        }
                    } else {
                        mView.onChangeFail(e.getMessage());
                    }
                } catch (Exception ex) {
                    mView.onChangeFail(ex.getMessage());
                }
            }

            @Override
            public void onNext(MessageContract entity) {
                // The returned MessageContract is not inspected, so any emitted item counts as
                // success.
                mView.onChangeSucceed();
            }
        });
        addSubscrebe(mSub);
    }

    @Override
    public void requestMessageCode(String phone, int smsType, String content) {
        // Whatever ChangePswBean the server returns is forwarded to the view unchanged in onNext.
        Subscription mSub = ServiceUtil.getInstance().requestMessageCode(phone, smsType, content, new Observer<ChangePswBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    if (e instanceof ApiException) {
                        ApiException mApi = (ApiException) e;
                        // Unlike StartChangePsw, the server's own error message is never used
                        // here: an ApiException always reaches the view as the text looked up from
                        // its code.
                        mView.onRequestFail(ApiException.getApiExceptionMessage(mApi.getCode()));
                    } else {
                        mView.onRequestFail(e.getMessage());
                    }
                } catch (Exception ex) {
                    // Covers a failure in the message lookup or in the view call. If onRequestFail
                    // itself throws, it is called a second time with the new exception's message.
                    mView.onRequestFail(ex.getMessage());
                }
            }

            @Override
            public void onNext(ChangePswBean changePswBean) {
                mView.onRequestSucceed(changePswBean);
            }
        });
        addSubscrebe(mSub);
    }
}
