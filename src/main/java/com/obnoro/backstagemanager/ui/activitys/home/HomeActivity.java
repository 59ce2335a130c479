/*
 * Home screen that shows today's income figure, a paged list of store entries under a header view,
 * and a sliding side menu built from the user's permission items. Three presenters feed it through
 * the view callbacks. HomePresenter's index data arrives in onSucceed, StorePresenter's list pages
 * in showStoreList or showError, and PersonPresenter's profile in showPersonData. pageNow and
 * isRefresh are shared between onRefresh, onLoadMoreRequested and showStoreList: a refresh
 * restarts at page 1 and replaces the rows, a load-more appends, and each page that arrives
 * advances pageNow. The list adapter is created by whichever of showStoreList or showError runs
 * first, and later calls reuse it.
 */
package com.obnoro.backstagemanager.ui.activitys.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.obnoro.backstagemanager.BaseApplication;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.adapter.home.HomeAdapter;
import com.obnoro.backstagemanager.adapter.home.SlideAdapter;
import com.obnoro.backstagemanager.ui.activitys.home.index.OtherStoreActivity;
import com.obnoro.backstagemanager.ui.activitys.home.person.PersonActivity;
import com.obnoro.backstagemanager.ui.activitys.home.store.SearchMassageActivity;
import com.obnoro.backstagemanager.ui.activitys.home.store.StoreListActivity;
import com.obnoro.backstagemanager.ui.bean.home.index.IndexBean;
import com.obnoro.backstagemanager.ui.bean.home.person.PersonBean;
import com.obnoro.backstagemanager.ui.bean.store.StoreBean;
import com.obnoro.backstagemanager.ui.bean.store.StoreDetailBean;
import com.obnoro.backstagemanager.ui.contract.home.HomeContract;
import com.obnoro.backstagemanager.ui.contract.home.person.PersonContract;
import com.obnoro.backstagemanager.ui.contract.store.StoreContract;
import com.obnoro.backstagemanager.ui.presenter.home.HomePresenter;
import com.obnoro.backstagemanager.ui.presenter.home.person.PersonPresenter;
import com.obnoro.backstagemanager.ui.presenter.store.StorePresenter;
import com.obnoro.backstagemanager.utils.AutoUpdateHelper;
import com.obnoro.backstagemanager.utils.NumberFormatUtil;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.widget.RxRunTextView;
import com.obnoro.backstagemanager.widget.base.BaseActivity;
import com.obnoro.backstagemanager.widget.slidingmenu.SlidingMenu;
import com.obnoro.backstagemanager.widget.views.AvatarCircleImageView;
import com.obnoro.backstagemanager.widget.views.MTextView;

import java.util.List;

public class HomeActivity extends BaseActivity implements HomeContract.View, StoreContract.View, PersonContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, SlideAdapter.onItemClickListener {

    HomePresenter mHomePresenter;
    IndexBean mEntity;
    HomeAdapter mHomeAdapter;
    /**
     * Time in ms of the last back press that showed the exit hint. It starts at 0, so the first
     * press always shows the hint.
     */
    private long DOUBLE_CLICK_TIME = 0;

    private StorePresenter presenter;
    private List<StoreBean.StoreDescript.StoreData> mList;
    /**
     * Next page to request: 1 at start and after onRefresh, and incremented only when a page
     * arrives in showStoreList.
     */
    private int pageNow = 1;
    private int pageSize = 10;
    /**
     * Read by showStoreList: true replaces the list's rows, false appends the new page.
     */
    private boolean isRefresh = true;

    private RecyclerView mHomeSlideRecyclerView;

    private SlideAdapter mSlideAdapter;
    PersonPresenter personPresenter;
    private SlidingMenu menu;
    private MTextView mTextView;
    AvatarCircleImageView mIvAvatar;
    private PersonBean mBean;
    @BindView(R.id.mHomeToolBarTitle)
    RxRunTextView mHomeTitle;
    @BindView(R.id.mHomeTotalNumber)
    TextView mHomeTotalNumber;
    @BindView(R.id.mHomeTotalMassageNum)
    TextView mHomeTotalMassageNum;
    @BindView(R.id.mHomeTotalOflineNum)
    TextView mHomeTotalOflineNum;
    @BindView(R.id.mHomeMalFuncNum)
    TextView mHomeMalFuncNum;
    @BindView(R.id.mHomeMoneyNumber)
    TextView mHomeMoneyNumber;
    @BindView(R.id.mHomeToolBarMenu)
    ImageView mHomeToolBarMenu;
    @BindView(R.id.mHomeToolBarSearch)
    ImageView mHomeToolBarSearch;
    @BindView(R.id.mHomeRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mHomeToolBarState)
    ImageView mHomeToolBarState;
    @BindView(R.id.mSwipeRefreshHome)
    SwipeRefreshLayout mSwipeRefreshHome;
    @BindView(R.id.mHomeGoToTop)
    ImageView mHomeGoToTop;
    private TranslateAnimation mOutAnim, mInAnim;
    private LinearLayout mLinearLayout;
    /**
     * Header view given to the list adapter. showError inflates it only if it is absent, while
     * showStoreList inflates a new one on every page.
     */
    private View mView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes a few lines below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
        setContentView(R.layout.activity_home_layout);
        // Binding has to follow setContentView so the ids exist; after it the @BindView fields and
        // toolbar click handlers are set.
        ButterKnife.bind(this);
        // Runs before initData so the slide list and user-name view exist by the time
        // showPersonData fills them.
        SlideMenuInit();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setHomeButtonEnabled(true);// 使返回键可用
        }
        //回顶部按钮消失动画
        mOutAnim = new TranslateAnimation(0, 0, 0, 150);
        //回顶部按钮出现动画
        mInAnim = new TranslateAnimation(0, 0, 150, 0);

        // Both animations move only vertically, 150 px over 250 ms and once. Fill-after keeps the
        // end offset once they finish, so the button stays where the last animation left it.
        mOutAnim.setFillAfter(true);
        mOutAnim.setDuration(250);
        mOutAnim.setRepeatCount(0);

        mInAnim.setFillAfter(true);
        mInAnim.setDuration(250);
        mInAnim.setRepeatCount(0);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because a LinearLayoutManager is set on the list above and again
                // wherever the adapter is attached.
                int mPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Example: when the first visible adapter position is 11 or more the button
                // appears, and at 10 or less it is hidden. The isShown checks keep each animation
                // from restarting on every scroll event.
                if (mPosition > 10) {
                    if (!mHomeGoToTop.isShown()) {
                        mHomeGoToTop.setVisibility(View.VISIBLE);
                        mHomeGoToTop.startAnimation(mInAnim);
                    }
                } else {
                    if (mHomeGoToTop.isShown()) {
                        mHomeGoToTop.setVisibility(View.GONE);
                        mHomeGoToTop.startAnimation(mOutAnim);
                    }
                }

            }
        });
        // Requests start only after the scroll listener and layout manager are in place.
        initData();
    }

    @OnClick(R.id.mHomeGoToTop)
    public void onGoTopClick() {
        // Jumps straight to the first row, the header, without smooth scrolling.
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Starts three independent requests. The loading dialog shown here is dismissed only by
     * onSucceed, onFali or showError, not by the list or person callbacks.
     */
    private void initData() {
        mHomePresenter = new HomePresenter();
        mHomePresenter.attachView(this);
        mHomePresenter.requestIndexData();
        mSwipeRefreshHome.setEnabled(true);
        mSwipeRefreshHome.setOnRefreshListener(this);
        mSwipeRefreshHome.setColorSchemeColors(Color.rgb(47, 223, 189));
        showLoadingDialog();
        //获取个人数据
        personPresenter = new PersonPresenter();
        personPresenter.requestPersonData();
        personPresenter.attachView(this);
        //获取服务首页列表
        presenter = new StorePresenter();
        presenter.attachView(this);
        // First page: pageNow is 1 and pageSize 10. The null and 1 arguments are the same on every
        // list request in this class.
        presenter.requestStoreList(null, 1, pageSize, pageNow);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHomePresenter.detachView();
    }

    @Override
    public void finish() {
        super.finish();
    }

    //初始化侧滑菜单
    private void SlideMenuInit() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The menu layout is inflated with no parent and handed to the SlidingMenu, which attaches
        // itself to this activity. The slide list and name view are kept in fields for
        // showPersonData.
        menu = new SlidingMenu(this);
        menu.setMode(0);
        menu.setTouchModeAbove(0);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, 1);
        // This local hides the header field of the same name, so the field is not changed here.
        View mView = LayoutInflater.from(this).inflate(R.layout.layout_left_menu_sliding, null);
        menu.setMenu(mView);
        mHomeSlideRecyclerView = (RecyclerView) mView.findViewById(R.id.mHomeSlideRecyclerView);
        mTextView = (MTextView) mView.findViewById(R.id.txtUserName);
        mView.findViewById(R.id.layoutException).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(HomeActivity.this, StoreListActivity.class);
                mIntent.putExtra("title", "故障");
                mIntent.putExtra("workFlag", 9);
                startActivity(mIntent);
                if (menu != null) {
                    menu.toggle();
                }
            }
        });

        mView.findViewById(R.id.layoutCheckUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.toggle();
                AutoUpdateHelper.checkUpdateManual(HomeActivity.this);
            }
        });

        mIvAvatar = (AvatarCircleImageView) mView.findViewById(R.id.ivAvatar);
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(HomeActivity.this, PersonActivity.class);
                // Passes whatever mBean holds, which is null until showPersonData has run.
                mIntent.putExtra("PersonBean", mBean);
                startActivity(mIntent);
                if (menu != null) {
                    menu.toggle();
                }
            }
        });
    }

    @OnClick({R.id.mHomeToolBarMenu, R.id.mHomeToolBarState, R.id.mHomeToolBarSearch})
    public void onMenuClick(View view) {
        // Handles the three toolbar buttons; an id outside these cases does nothing.
        int ID = view.getId();
        switch (ID) {
            case R.id.mHomeToolBarMenu://菜单
                // isShown is the view's on-screen visibility check; onKeyDown instead asks
                // isMenuShowing.
                if (menu.isShown()) {
                    menu.toggle();
                } else {
                    menu.showContent();
                }
                break;

            case R.id.mHomeToolBarState://服务状态
                Intent mIntent = new Intent(this, OtherStoreActivity.class);
                startActivity(mIntent);
                break;

            case R.id.mHomeToolBarSearch://查询按钮

                Intent mIntent1 = new Intent(this, SearchMassageActivity.class);
                mIntent1.putExtra("request_type", 0x01);
                startActivity(mIntent1);
                break;
        }
    }

    @Override
    public void onSucceed(IndexBean mEntity) {
        // Only a response with data updates the income text and the stored mEntity. Because the
        // parameter hides the field, the adapter below gets the parameter as received, even when
        // it is null or has no data.
        if (mEntity != null && mEntity.getData() != null) {
            mHomeMoneyNumber.setText(NumberFormatUtil.convertFloatWithDoubleDecimalPoint(mEntity.getData().getmTodayIncome()));
            this.mEntity = mEntity;
        }
        if (mHomeAdapter != null) {
            mHomeAdapter.onHeadValueNotify(mEntity);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onFali(String mFailMsg) {
        ToastUtils.showToast(this, mFailMsg);
        dismissLoadingDialog();

    }

    @Override
    public void showError(int code, String errorMessage) {
        ToastUtils.showToast(this, errorMessage);
        // If the first list request fails, the adapter is built with no rows so the header and
        // load-more footer still appear. mEntity may still be null here if index data has not
        // arrived.
        if (mHomeAdapter == null) {
            if (mView == null)
                mView = LayoutInflater.from(this).inflate(R.layout.include_home_head, null);
            mHomeAdapter = new HomeAdapter(null, mEntity, 0);
            mHomeAdapter.addHeaderView(mView);
            mHomeAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mRecyclerView.setAdapter(mHomeAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mHomeAdapter.openLoadAnimation();
            mHomeAdapter.isFirstOnly(true);
            mHomeAdapter.onHeadValueNotify(mEntity);         //刷新头部View中的值
        }

        mSwipeRefreshHome.setRefreshing(false);
        // The adapter always exists by this point, so every error marks the load-more footer as
        // failed.
        mHomeAdapter.loadMoreFail();
        dismissLoadingDialog();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showStoreList(StoreBean storeBean) {
        // The response, its descriptor and its list are dereferenced without checks. pageNow
        // advances only here, so after a failed page the same page number is requested again.
        mList = storeBean.getStoreDescript().getList();
        pageNow++;

        // A header view is inflated for each page, but it is attached only in the branch that
        // creates the adapter.
        mView = LayoutInflater.from(this).inflate(R.layout.include_home_head, null);
        if (mHomeAdapter == null) {
            mHomeAdapter = new HomeAdapter(storeBean.getStoreDescript().getList(), mEntity, 0);
            mHomeAdapter.addHeaderView(mView);
            mHomeAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mRecyclerView.setAdapter(mHomeAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mHomeAdapter.openLoadAnimation();
            mHomeAdapter.isFirstOnly(true);
            mHomeAdapter.onHeadValueNotify(mEntity);         //刷新头部View中的值
        } else {
            if (mEntity != null) {
                mHomeAdapter.onHeadValueNotify(mEntity);         //刷新头部View中的值 当IndexBean = null的时候 不刷新
            }

            // isRefresh is true for the first load and after onRefresh, so page 1 replaces any
            // existing rows; load-more sets it false so later pages append.
            if (isRefresh) {
                mHomeAdapter.replaceData(storeBean.getStoreDescript().getList());
            } else {
                mHomeAdapter.addData(storeBean.getStoreDescript().getList());
            }
        }

        // Example with pageSize 10: a page of 10 rows leaves load-more open, while a page of 7
        // ends it, so no further page is requested until a refresh.
        if (storeBean.getStoreDescript().getList().size() >= pageSize) {
            mHomeAdapter.loadMoreComplete();
        } else {
            mHomeAdapter.loadMoreEnd();
        }
        // The listener is set again on every page. The catch turns an out-of-range position or a
        // failed launch into a toast.
        mHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Intent mIntent = new Intent(HomeActivity.this, StoreDetailActivity.class);
                    mIntent.putExtra("detail", mHomeAdapter.getData().get(position));
                    startActivity(mIntent);
                }catch (Exception e){
                    ToastUtils.showToast(HomeActivity.this,"数据加载未完成,请稍候再试");
                }

            }
        });
        mSwipeRefreshHome.setRefreshing(false);
    }

    @Override
    public void showStoreDetail(StoreDetailBean storeDetailBean) {

    }

    public PersonBean getBean() {
        return mBean;
    }

    //获取个人数据
    @Override
    public void showPersonData(PersonBean mEntity) {
        // The parameter is dereferenced before any null check, and a null info gives the slide
        // adapter a null list.
        mBean = mEntity;
        mSlideAdapter = new SlideAdapter(this, mEntity.getInfo() == null ? null : mEntity.getInfo().getPowers(), this);
        mHomeSlideRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHomeSlideRecyclerView.setAdapter(mSlideAdapter);
        if (mBean != null && mBean.getInfo() != null) {
            mTextView.setText(mBean.getInfo().getUserName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open side menu; otherwise it takes two presses within 2000 ms
            // to end the process.
            if (menu.isMenuShowing()) {
                menu.toggle();
            } else {
                // Example: a press at 10,000 ms shows the hint and records the time. Another press
                // at 11,500 ms, 1,500 ms later, kills the process, while one at 12,500 ms shows
                // the hint again.
                if ((System.currentTimeMillis() - DOUBLE_CLICK_TIME) > 2000) {
                    ToastUtils.showToast(this, getString(R.string.double_click_exit));
                    DOUBLE_CLICK_TIME = System.currentTimeMillis();
                    return true;
                } else {
                    System.gc();
                    // Killing the process ends it at once, without the usual finish and onDestroy
                    // steps for this or any other activity.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        } else {
            // Keys other than back get the default handling.
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    @Override
    public void onRefresh() {
        // Resets paging and re-requests all three data sets; since isRefresh is set, showStoreList
        // will replace the rows rather than append.
        pageNow = 1;
        isRefresh = true;
        mHomePresenter.requestIndexData();
        presenter.requestStoreList(null, 1, pageSize, pageNow);
        personPresenter.requestPersonData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for pageNow, which showStoreList already advanced when the last page arrived.
        isRefresh = false;
        presenter.requestStoreList(null, 1, pageSize, pageNow);
    }

    @Override
    public void onItemClick(int position, PersonBean.powers mItem) {
        // Negative positions are ignored.
        if (position < 0) return;
        if (mItem != null) {
            // Items are dispatched on their positionNum string. Only 95 and 169 launch a screen,
            // and any other value does nothing. equals is called on that value, so a null
            // positionNum throws.
            if (mItem.getPositionNum().equals("95")) {
                Intent mIntent = new Intent(this, OffLineTop100Activity.class);
                // The item's acp value is stored on the application object rather than put in the
                // intent.
                BaseApplication.getInstance().setBaseTop100Url(mItem.getAcp());
                startActivity(mIntent);
                if (menu != null) {
                    menu.toggle();
                }
            } else if (mItem.getPositionNum().equals("169")) {
                // The menu closes before the check, so the toast below appears with the menu
                // already closed.
                menu.toggle();
                if (mBean == null || mBean.getInfo() == null || TextUtils.isEmpty(mBean.getInfo().getUserId())) {
                    ToastUtils.showToast(this, "个人数据加载未完成,请前往首页下拉刷新完成后再试");
                    return;
                }
                Intent mIntent = new Intent(this, ActivityDeviceBind.class);
                mIntent.putExtra("userID", mBean.getInfo().getUserId());
                mIntent.putExtra("url", mItem.getAcp());
                startActivity(mIntent);
            }
        }
    }


}
