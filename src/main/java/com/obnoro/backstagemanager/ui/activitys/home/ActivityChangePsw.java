/*
 * Lets a signed-in user set a new password confirmed by an SMS code, and acts as the view side of
 * a ChangePswContract presenter. onCreate hides the title, colours the status bar, binds the views
 * and reads the PersonBean passed in the intent. The user taps the get-code button first: its
 * handler checks the passwords, asks the presenter for a code and starts a 60-second countdown,
 * and onRequestSucceed stores the returned SMS id in mBean. The change button repeats the checks,
 * puts the typed code into mBean and sends it with the new password; on success the stored token
 * is cleared.
 */
package com.obnoro.backstagemanager.ui.activitys.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.obnoro.backstagemanager.BaseApplication;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.bean.home.person.ChangePswBean;
import com.obnoro.backstagemanager.ui.bean.home.person.PersonBean;
import com.obnoro.backstagemanager.ui.contract.home.person.ChangePswContract;
import com.obnoro.backstagemanager.ui.presenter.home.person.ChangePswPresent;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

public class ActivityChangePsw extends BaseActivity implements ChangePswContract.View {
    @BindView(R.id.newPswText)
    EditText newPswText;
    @BindView(R.id.mConfireNewPswText)
    EditText mConfireNewPswText;
    @BindView(R.id.mMsgPswText)
    EditText mMsgPswText;
    @BindView(R.id.mBtnChangePsw)
    Button mBtnChangePsw;
    @BindView(R.id.mChangePswGetMsg)
    Button mChangePswGetMsg;
    @BindView(R.id.mHomeToolBarBack)
    ImageView mHomeToolBarBack;
    private ChangePswPresent mPresent;
    private ChangePswBean changePswBean;
    /**
     * Person data from the intent; the SMS id and the typed code are written into its info before
     * it is sent to the presenter.
     */
    private PersonBean mBean;
    private String mSmsId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or Android throws; the action bar is
        // also hidden in case the theme still supplies one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .init();
        setContentView(R.layout.activity_change_psw);
        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        mBean = (PersonBean) getIntent().getSerializableExtra("PersonBean");
        initData();
    }

    private void initData() {
        mPresent = new ChangePswPresent();
        // Attaching gives the presenter this activity as its view, so results come back through
        // the ChangePswContract.View methods below.
        mPresent.attachView(this);
    }


    @OnClick(R.id.mBtnChangePsw)
    public void onModifyPswClick() {

        // Checks run in order and stop at the first failure, each showing one toast: empty new
        // password, empty confirmation, mismatch, length, then whether a code was requested.
        if (TextUtils.isEmpty(newPswText.getText().toString())) {

            ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_input_new_psw_firest));
        } else if (TextUtils.isEmpty(mConfireNewPswText.getText().toString())) {

            ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_comfire_psw_firest));
        } else if (!newPswText.getText().toString().equals(mConfireNewPswText.getText().toString())) {

            ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_comfire_psw_no_equal));

        } else if ((newPswText.getText().toString().length() < 5 || newPswText.getText().toString().length() > 8) &&
                (mConfireNewPswText.getText().toString().length() < 5 || mConfireNewPswText.getText().toString().length() > 8)) {

            ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_psw_lenth_error));
        } else if (mChangePswGetMsg.getText().toString().equals(getString(R.string.str_get_message))) {

            ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_get_message_firest));
        } else {

            // The typed code travels inside mBean's info, next to the SMS id set in
            // onRequestSucceed.
            mBean.getInfo().setCode(mMsgPswText.getText().toString());
            mPresent.StartChangePsw(mBean, newPswText.getText().toString());
        }

    }

    @OnClick(R.id.mChangePswGetMsg)
    public void onMessageRequestClick() {
        // Uses the same checks as the change button, so a code is only requested for a password
        // that would pass them.
        if (TextUtils.isEmpty(newPswText.getText().toString())) {

            ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_input_new_psw_firest));
        } else if (TextUtils.isEmpty(mConfireNewPswText.getText().toString())) {

            ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_comfire_psw_firest));
        } else if (!newPswText.getText().toString().equals(mConfireNewPswText.getText().toString())) {

            ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_comfire_psw_no_equal));

        } else if ((newPswText.getText().toString().length() < 5 || newPswText.getText().toString().length() > 8) &&
                (mConfireNewPswText.getText().toString().length() < 5 || mConfireNewPswText.getText().toString().length() > 8)) {

            ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_psw_lenth_error));
        } else {
            if (mPresent == null) mPresent = new ChangePswPresent();
            if (mBean == null) {
                ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_fail_get_person_info));
            } else {
                // The button is disabled and the countdown started straight after the request,
                // without waiting for its result; onRequestFail later cancels the countdown and
                // re-enables the button.
                mPresent.requestMessageCode(mBean.getInfo().getTelephone(), 1, null);

                mChangePswGetMsg.setTextColor(Color.parseColor("#5D8CEF"));
                mChangePswGetMsg.setBackgroundResource(R.drawable.shape_change_psw_fail_btn);
                mChangePswGetMsg.setEnabled(false);
                timer.start();
            }
        }
    }

    /**
     * Counts down 60 seconds in 1-second ticks; each tick shows whole seconds left, so 59400 ms
     * left shows 59. One instance is created with the activity and restarted on every code
     * request.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Once the activity is finishing, the timer cancels itself so its callbacks stop
            // touching the views.
            if (!isFinishing()) {
                if (mChangePswGetMsg != null) {
                    mChangePswGetMsg.setEnabled(false);
                    mChangePswGetMsg.setTextColor(Color.parseColor("#E7BB65"));
                    mChangePswGetMsg.setText((millisUntilFinished / 1000) + "秒后重试");
                }
            } else {
                this.cancel();
            }
        }

        @Override
        public void onFinish() {
            if (!isFinishing()) {
                setFetchCodeClickable();
            } else {
                this.cancel();
            }
        }
    };

    /**
     * Restores the button so another code can be requested; an exception from the view calls is
     * printed instead of thrown, because this runs from timer and presenter callbacks.
     */
    private void setFetchCodeClickable() {
        try {
            mChangePswGetMsg.setTextColor(Color.parseColor("#E7BB65"));
            mChangePswGetMsg.setBackgroundResource(R.drawable.shape_change_psw_fail_btn);
            mChangePswGetMsg.setEnabled(true);
            mChangePswGetMsg.setText("重新获取");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.mHomeToolBarBack)
    public void onBackClick() {
        finish();
    }

    @Override
    public void showError(int code, String errorMessage) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onChangeSucceed() {
        ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_change_psw_succeed_msg));
        //清空Token
        BaseApplication.getInstance().cleanToken();
    }

    @Override
    public void onChangeFail(String mFailMsg) {
        ToastUtils.showToast(ActivityChangePsw.this, mFailMsg);
    }

    @Override
    public void onRequestSucceed(ChangePswBean changePswBean) {
        this.changePswBean = changePswBean;
        // The SMS id must reach mBean before the change button is used, because StartChangePsw
        // sends mBean as it is.
        mBean.getInfo().setSmsId(changePswBean.getContent().getSmsId());
        ToastUtils.showToast(ActivityChangePsw.this, getString(R.string.str_getmessage_succeed_msg));
    }


    @Override
    public void onRequestFail(String mFailMsg) {
        // Cancelling first stops pending ticks from overwriting the retry label that
        // setFetchCodeClickable sets.
        timer.cancel();
        setFetchCodeClickable();
    }
}
