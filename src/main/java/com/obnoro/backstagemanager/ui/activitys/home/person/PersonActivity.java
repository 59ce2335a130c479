/*
 * Shows the signed-in person's name and phone, opens the password-change screen, and handles
 * logout. onCreate reads a PersonBean extra, binds the views, fills them, and attaches a
 * LoginPresenter. The logout click shows a loading dialog and asks the presenter to log out. The
 * presenter answers through showLoginOutRespone or showError, and each of these dismisses the
 * dialog. mEntity is read once at creation and is shared by the display and the password-change
 * click.
 */
package com.obnoro.backstagemanager.ui.activitys.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnoro.backstagemanager.utils.common.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.obnoro.backstagemanager.BaseApplication;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.activitys.home.ActivityChangePsw;
import com.obnoro.backstagemanager.ui.bean.home.person.PersonBean;
import com.obnoro.backstagemanager.ui.bean.login.LoginBean;
import com.obnoro.backstagemanager.ui.bean.login.LoginOutBean;
import com.obnoro.backstagemanager.ui.contract.login.LoginContract;
import com.obnoro.backstagemanager.ui.presenter.login.LoginPresenter;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.widget.base.BaseActivity;
import com.obnoro.backstagemanager.widget.views.AvatarCircleImageView;

public class PersonActivity extends BaseActivity implements LoginContract.View {
    @BindView(R.id.mIvAvatar)
    AvatarCircleImageView mHeadImg;
    @BindView(R.id.mIvName)
    TextView mIvName;
    @BindView(R.id.mTvConnectPhone)
    TextView mTvConnectPhone;
    @BindView(R.id.mNormalToolBarMenu)
    ImageView mBack;
    @BindView(R.id.mTvChangePswLayout)
    RelativeLayout mTvChangePswLayout;
    private PersonBean mEntity;
    private LoginPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView adds content, which is why it
        // comes before the layout is set below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.colorPrimary)
                .init();
        // The extra may be absent, which leaves mEntity null. initView and onChangePswLayoutClick
        // both check for that case instead of failing.
        mEntity = (PersonBean) getIntent().getSerializableExtra("PersonBean");
        setContentView(R.layout.activity_person_layout);
        // Binding must come before initView, because showPersonData writes into the bound text
        // views.
        ButterKnife.bind(this);
        initView();
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
    }


    @OnClick(R.id.mTvChangePswLayout)
    public void onChangePswLayoutClick() {
        // Without person data the password screen cannot be given the bean, so the user gets a
        // failure toast instead.
        if (mEntity != null) {
            Intent mIntent = new Intent(this, ActivityChangePsw.class);
            mIntent.putExtra("PersonBean", mEntity);
            enterNewActivity(mIntent);
        } else {
            ToastUtils.showToast(this, getString(R.string.str_fail_get_person_info));
        }
    }

    private void initView() {
        if (mEntity != null) showPersonData(mEntity);
    }

    @OnClick(R.id.mNormalToolBarMenu)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.mBtnPersonInfoLoginOut)
    public void onLoginOutClick() {
        showLoadingDialog();
        mPresenter.doLoginOut();
    }

    /**
     * Expects a bean whose getInfo() returns data. Only the name and telephone are copied, and
     * mHeadImg is left as the layout defines it.
     */
    public void showPersonData(PersonBean mEntity) {
        mIvName.setText(mEntity.getInfo().getUserName());
        mTvConnectPhone.setText(mEntity.getInfo().getTelephone());
    }

    @Override
    public void showError(int code, String errorMessage) {
        LogUtils.d("sky", "code = " + code);
        ToastUtils.showToast(this, errorMessage);
        dismissLoadingDialog();
        // The stored token is cleared on every error, whatever the code, not only after a failed
        // logout.
        BaseApplication.getInstance().cleanToken();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showLoginRespone(LoginBean loginBean) {

    }


    @Override
    public void showLoginFrontRespone(LoginBean loginBean) {

    }

    @Override
    public void showLoginOutRespone(LoginOutBean loginOutBean) {
        dismissLoadingDialog();
        // Only a success code clears the token. Any other code keeps the session and shows a fixed
        // failure message.
        if (loginOutBean.getCode() == ApiException.REQUEST_SUCCESS) {
            BaseApplication.getInstance().cleanToken();
        } else {
            ToastUtils.showToast(this, "注销登录失败,请稍后再试");
        }
    }
}
