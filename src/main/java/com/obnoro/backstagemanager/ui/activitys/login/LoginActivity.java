/*
 * Two presenters are attached in onCreate and detached in onDestroy: LoginPresenter performs both
 * logins, and ChangePswPresent requests the SMS code. Requesting a code disables the button and
 * starts a 60-second CountDownTimer that relabels it each second; onFinish re-enables it, and a
 * failed request runs onFinish at once. The smsId stored on success is what the code login reads
 * back from BaseApplication. Both login responses go through onLoginSucceed, which needs a
 * non-empty token before it saves it and opens HomeActivity.
 */
package com.obnoro.backstagemanager.ui.activitys.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.gyf.barlibrary.ImmersionBar;
import com.obnoro.backstagemanager.BaseApplication;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.activitys.home.HomeActivity;
import com.obnoro.backstagemanager.ui.bean.home.person.ChangePswBean;
import com.obnoro.backstagemanager.ui.bean.login.LoginBean;
import com.obnoro.backstagemanager.ui.bean.login.LoginOutBean;
import com.obnoro.backstagemanager.ui.contract.home.person.ChangePswContract;
import com.obnoro.backstagemanager.ui.contract.login.LoginContract;
import com.obnoro.backstagemanager.ui.presenter.home.person.ChangePswPresent;
import com.obnoro.backstagemanager.ui.presenter.login.LoginPresenter;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

/**
 * 登录页：用户名+密码（doLoginFront），或手机号+短信验证码（doLogin）。验证码经 ChangePswPresent 申请，
 * 其 smsId 存在 BaseApplication。登录成功保存 token 并进入首页。
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, ChangePswContract.View, View.OnClickListener {
    /** 登录验证码的短信类型（修改密码用 1） */
    private static final int SMS_TYPE_LOGIN = 0;
    private EditText mUserName, mPsw, mPhone, mCode;
    private Button mGetCode;
    private LoginPresenter mPresenter;
    private ChangePswPresent mCodePresenter;

    /**
     * 60000 ms in total with a tick every 1000 ms; the label shows whole seconds left, so 59400 ms
     * shows 59.
     */
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCode.setText(getString(R.string.str_login_code_retry, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Also runs directly from onRequestFail to unlock the button early.
            mGetCode.setEnabled(true);
            mGetCode.setText(R.string.str_get_message);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
        setContentView(R.layout.activity_login);
        mUserName = (EditText) findViewById(R.id.mLoginUserName);
        mPsw = (EditText) findViewById(R.id.mLoginPsw);
        mPhone = (EditText) findViewById(R.id.mLoginPhone);
        mCode = (EditText) findViewById(R.id.mLoginCode);
        mGetCode = (Button) findViewById(R.id.mLoginGetCode);
        mGetCode.setOnClickListener(this);
        findViewById(R.id.mLoginBtn).setOnClickListener(this);
        findViewById(R.id.mLoginCodeBtn).setOnClickListener(this);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        mCodePresenter = new ChangePswPresent();
        mCodePresenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read before the switch; the SMS login also sends the user name.
        String name = mUserName.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.mLoginBtn:
                // The password is checked and sent without trimming, while the user name is
                // trimmed.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mPsw.getText())) {
                    ToastUtils.showToast(this, getString(R.string.str_login_account_empty));
                } else {
                    showLoadingDialog();
                    mPresenter.doLoginFront(name, mPsw.getText().toString());
                }
                break;
            case R.id.mLoginGetCode:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, getString(R.string.str_login_phone_empty));
                } else {
                    // 先锁住按钮再请求，避免重复申请；失败时在 onRequestFail 里解锁
                    mGetCode.setEnabled(false);
                    timer.start();
                    // Sends the phone with SMS type 0 and null as the third argument.
                    mCodePresenter.requestMessageCode(phone, SMS_TYPE_LOGIN, null);
                }
                break;
            case R.id.mLoginCodeBtn:
                // Set by onRequestSucceed; it is empty until a code request has succeeded.
                String smsId = BaseApplication.getInstance().getSmsId();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(mCode.getText())) {
                    ToastUtils.showToast(this, getString(R.string.str_login_code_empty));
                } else if (TextUtils.isEmpty(smsId)) {
                    ToastUtils.showToast(this, getString(R.string.str_get_message_firest));
                } else {
                    showLoadingDialog();
                    mPresenter.doLogin(name, mCode.getText().toString().trim(), smsId, phone);
                }
                break;
        }
    }

    private void onLoginSucceed(LoginBean loginBean) {
        dismissLoadingDialog();
        // A response with no contents or an empty token counts as a failure; showError with an
        // empty message uses the ApiException text for the response code.
        if (loginBean.getContents() == null || TextUtils.isEmpty(loginBean.getContents().getToken())) {
            showError(loginBean.getCode(), "");
            return;
        }
        // The token is saved before HomeActivity starts.
        BaseApplication.getInstance().saveToken(loginBean.getContents().getToken());
        enterNewActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the login screen, so back from the home screen does not return here.
        finish();
    }

    @Override
    public void showLoginRespone(LoginBean loginBean) {
        onLoginSucceed(loginBean);
    }

    @Override
    public void showLoginFrontRespone(LoginBean loginBean) {
        onLoginSucceed(loginBean);
    }

    @Override
    public void showLoginOutRespone(LoginOutBean loginOutBean) {

    }

    @Override
    public void showError(int code, String errorMessage) {
        dismissLoadingDialog();
        // An empty message falls back to the ApiException text for the code.
        ToastUtils.showToast(this, TextUtils.isEmpty(errorMessage) ? ApiException.getApiExceptionMessage(code) : errorMessage);
    }

    @Override
    public void complete() {

    }

    @Override
    public void onRequestSucceed(ChangePswBean changePswBean) {
        // Kept in BaseApplication and read again when the code login is submitted.
        BaseApplication.getInstance().setSmsId(changePswBean.getContent().getSmsId());
        ToastUtils.showToast(this, getString(R.string.str_getmessage_succeed_msg));
    }

    @Override
    public void onRequestFail(String msg) {
        // cancel alone does not call onFinish, so it is called directly to re-enable the button
        // and restore its label.
        timer.cancel();
        timer.onFinish();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onChangeSucceed() {

    }

    @Override
    public void onChangeFail(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so the timer stops updating the button after the activity is destroyed.
        timer.cancel();
        mPresenter.detachView();
        mCodePresenter.detachView();
    }
}
