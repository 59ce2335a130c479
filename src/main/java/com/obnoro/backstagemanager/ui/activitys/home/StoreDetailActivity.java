/*
 * Shows one store's details, a paged list of its massage chairs and the user's distance to the
 * store. Startup runs onCreate, then initView, which inflates the detail header, then initData,
 * which reads the "detail" extra, asks StorePresenter for the store and, when location permission
 * is held, starts LocationHelper. The store arrives in showStoreDetail, which fills the header
 * and, through initValue, requests the first chair page. showMassageChairs builds or updates the
 * adapter, and onRefresh and onLoadMoreRequested share pageNow and isRefresh to fetch further
 * pages. onMapDataOpera computes the distance once both the store's coordinates and a location fix
 * are present.
 */
package com.obnoro.backstagemanager.ui.activitys.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.PermissionChecker;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.adapter.home.StoreDetailAdapter;
import com.obnoro.backstagemanager.ui.activitys.home.store.ActivityMapView;
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallBean;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallMassageChairs;
import com.obnoro.backstagemanager.ui.bean.store.StoreBean;
import com.obnoro.backstagemanager.ui.bean.store.StoreDetailBean;
import com.obnoro.backstagemanager.ui.contract.massagechair.MassageChairQueryContract;
import com.obnoro.backstagemanager.ui.contract.store.StoreContract;
import com.obnoro.backstagemanager.ui.presenter.massagechair.MassageChairQueryPresenter;
import com.obnoro.backstagemanager.ui.presenter.store.StorePresenter;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;
import com.obnoro.backstagemanager.utils.LocationHelper;
import com.obnoro.backstagemanager.utils.NumberFormatUtil;
import com.obnoro.backstagemanager.utils.PhoneUtil;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.widget.RxRunTextView;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the view for both the store presenter and the chair query presenter, and also receives
 * the list's load-more and pull-to-refresh events.
 */
public class StoreDetailActivity extends BaseActivity implements StoreContract.View, MassageChairQueryContract.View
        , BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.mHomeToolBarTitle)
    RxRunTextView mHomeTitle;
    @BindView(R.id.mHomeToolBar)
    AppBarLayout mToolBar;
    @BindView(R.id.mHomeToolBarMenu)
    ImageView mHomeToolBarMenu;
    @BindView(R.id.mHomeToolBarSearch)
    ImageView mHomeToolBarSearch;
    @BindView(R.id.mDetailRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * These are not bound by ButterKnife: they live in the list header mView, so initView finds
     * them there.
     */
    TextView mDetailPersonName;
    TextView mDetailPersonWayNum;
    TextView mDetailClerkName;
    TextView mDetailClerkWayNum;
    TextView mDetailBusinessNum;
    TextView mDetailInTimeNum;
    TextView mDetailAddressNum;
    TextView mDetailReason;//驳回原因
    TextView mDetailDistance;
    View mDetailReasonLine;
    TextView mDetailStoreId;
    TextView mDetailStoreName;

    @BindView(R.id.mHomeToolBarState)
    ImageView mHomeToolBarState;
    @BindView(R.id.mHomeMoneyNumber)
    TextView mHomeMoneyNumber;
    private MassageChairQueryPresenter massageChairQueryPresenter;
    private StoreDetailAdapter mDetailAdapter;
    /**
     * Inflated with no parent and added to the adapter as its header only on the first chair
     * response, so the detail texts appear once that page arrives.
     */
    private View mView;
    private String mTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipRefreshLayout;
    /**
     * Next page to request: it starts at 1, every chair response increments it and onRefresh
     * resets it to 1. After the first page, for example, it is 2, so load-more asks for page 2.
     */
    private int pageNow = 1;
    private int pageSize = 10;
    private String StoreId;
    private String StoreName;
    private boolean hasReason = false;
    static final private int REQUEST_CODE_LOCATION = 100;
    /**
     * True means the next chair response replaces the list and false means it is appended;
     * showError also reads it to tell a failed load-more apart from a failed refresh.
     */
    private boolean isRefresh = true;
    /**
     * Written by the location callback, read by onMapDataOpera and passed to the map screen. Being
     * static, they are shared by every instance and keep the last fix after this activity closes.
     */
    public static double mLongitude; // 经度
    public static double mLatitude;  // 纬度
    public static String mAddress;   //地址信息
    /**
     * Null until showStoreDetail sets it; while null, onMapDataOpera hides the distance and the
     * map screen receives a null extra.
     */
    private StoreDetailBean storeDetailBean;  //详情对象
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().hide();
        }
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .init();
        setContentView(R.layout.activity_store_detail);
        // Dismissed by the chair list response, by showError or by the movie hall callbacks.
        showLoadingDialog();
        // Binding must precede initView, which uses the bound toolbar views.
        ButterKnife.bind(StoreDetailActivity.this);
        initView();
        initData();
    }

    private void initView()
    {
        mHomeToolBarMenu.setImageResource(R.mipmap.mmd_icon_back_white);
        mHomeToolBarSearch.setVisibility(View.GONE);
        mHomeToolBarState.setVisibility(View.GONE);
        mView = LayoutInflater.from(StoreDetailActivity.this).inflate(R.layout.include_massage_top_layout, null);
        mDetailAddressNum = (TextView) mView.findViewById(R.id.mDetailAddressNum);
        mDetailReason = (TextView) mView.findViewById(R.id.mDetailReason);
        mDetailReasonLine =   mView.findViewById(R.id.mDetailReasonLine);
        mDetailDistance = (TextView) mView.findViewById(R.id.mDetailDistance);
        mDetailBusinessNum = (TextView) mView.findViewById(R.id.mDetailBusinessNum);
        mDetailInTimeNum = (TextView) mView.findViewById(R.id.mDetailInTimeNum);
        mDetailClerkWayNum = (TextView) mView.findViewById(R.id.mDetailClerkWayNum);
        mDetailClerkName = (TextView) mView.findViewById(R.id.mDetailClerkName);
        mDetailPersonWayNum = (TextView) mView.findViewById(R.id.mDetailPersonWayNum);
        mDetailPersonName = (TextView) mView.findViewById(R.id.mDetailPersonName);
        mDetailStoreId = (TextView) mView.findViewById(R.id.mDetailStoreId);
        mDetailStoreName= (TextView) mView.findViewById(R.id.mDetailStoreName);
        // Opens the map with the store and the last location fix taken from the static fields.
        mDetailDistance.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent mIntent = new Intent(StoreDetailActivity.this,ActivityMapView.class);
                mIntent.putExtra("storeDetailBean",storeDetailBean);
                mIntent.putExtra("mLatitude",mLatitude);
                mIntent.putExtra("mLongitude",mLongitude);
                mIntent.putExtra("mAddress",mAddress);
                enterNewActivity(mIntent);
            }
        });
        mDetailDistance.setText(getString(R.string.str_panning));

    }


    /**
     * Great-circle distance by the spherical law of cosines on a sphere of radius 6371 km, with
     * degrees turned into radians first. Under 1 km the result is whole meters with the 米 suffix,
     * truncated rather than rounded: 0.4567 km gives "456米". Otherwise it is kilometers to two
     * decimals with no unit: 12.3456 gives "12.35". Locale.US keeps the decimal point a dot so
     * that onMapDataOpera can parse it back.
     */
    public String getDistance(LatLng start, LatLng end)
    {
        double lat1 = (Math.PI / 180) * start.latitude;
        double lat2 = (Math.PI / 180) * end.latitude;

        double lon1 = (Math.PI / 180) * start.longitude;
        double lon2 = (Math.PI / 180) * end.longitude;

        double R = 6371;//地球半径

        double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * R;
        String s = "";
        //格式化小数
        if (d < 1)
        {
            s = (int) (d * 1000) + "米";
        } else
        {
            s = String.format(Locale.US, "%.2f", d);

        }
        return s;
    }
    /**
     * Does nothing when the bean or its data is null. Otherwise it fills the toolbar and header,
     * records StoreId for later refresh and load-more calls, and requests the chair page at
     * pageNow, which is 1 on the first load.
     */
    private void initValue(StoreDetailBean storeDetailBean)
    {
        if (storeDetailBean != null && storeDetailBean.getData() != null)
        {
            mHomeTitle.setText("" + storeDetailBean.getData().getStoreName());
            mHomeMoneyNumber.setText(NumberFormatUtil.convertFloatWithDoubleDecimalPoint(storeDetailBean.getData().getTodayIncome()));
            mDetailStoreName.setText(storeDetailBean.getData().getStoreName());
            mDetailStoreId.setText(storeDetailBean.getData().getStoreId());
            mDetailPersonName.setText(storeDetailBean.getData().getRepairName());
            mDetailPersonWayNum.setText(storeDetailBean.getData().getRepairTel());
            mDetailClerkName.setText(storeDetailBean.getData().getBusinessName());
            mDetailClerkWayNum.setText(storeDetailBean.getData().getBusinessTel());
            // Without an approach time the field keeps its layout text.
            if(storeDetailBean.getData().getApproachTime()!=null) {
                mDetailInTimeNum.setText(stampToDate(storeDetailBean.getData().getApproachTime()));
            }
            mDetailBusinessNum.setText(storeDetailBean.getData().getOperationBeginTime() + "-" + storeDetailBean.getData().getOperationEndTime());
            mDetailAddressNum.setText(storeDetailBean.getData().getDetailAddr());
            massageChairQueryPresenter = new MassageChairQueryPresenter();
            StoreId = storeDetailBean.getData().getStoreId();
            massageChairQueryPresenter.requestMassageChairs(StoreId, -2, null, pageSize, pageNow);
            massageChairQueryPresenter.attachView(StoreDetailActivity.this);
        }
    }
    /*
    * 将时间戳转换为时间
    */
    private String stampToDate(String s)
    {
        String res = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            long lt = new Long(s);
            Date date = new Date(lt);
            res = simpleDateFormat.format(date);
        }catch (Exception e){}
        return res;

    }

    @OnClick(R.id.mHomeToolBarMenu)
    public void onBackClick()
    {
        finish();
    }

    private void initData()
    {
        // The serialized store summary passed by the caller under "detail"; its store id drives
        // the detail request.
        StoreBean.StoreDescript.StoreData mData = (StoreBean.StoreDescript.StoreData) getIntent().getSerializableExtra("detail");
        StorePresenter presenter = new StorePresenter();
        // A non-empty remark shows the reason line with its time and hides the divider below it.
        if (mData != null && !TextUtils.isEmpty(mData.getRemarks()))
        {
            hasReason = true;
            mDetailReason.setText("原因 (" + mData.getRemarkTime() + ")：" + mData.getRemarks());
            mDetailReason.setVisibility(View.VISIBLE);
            mDetailReasonLine.setVisibility(View.GONE);
        }
        presenter.requestStoreDetail(mData.getStoreId(),0,0);
        presenter.attachView(this);
        // Location starts only when both permissions are already held. Results for
        // REQUEST_CODE_LOCATION are handled in onRequestPermissionsResult.
        if (PhoneUtil.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION,REQUEST_CODE_LOCATION)&&PhoneUtil.checkPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION,REQUEST_CODE_LOCATION))
        {
            LocationHelper.getInstance(StoreDetailActivity.this).startLocation().addDataCallBack(mLocationDataRespone);
            LocationHelper.getInstance(StoreDetailActivity.this).startLocation();
        }

    }


    /**
     * Stops the refresh spinner and the dialog. If a load-more was in flight (isRefresh false), it
     * marks the list footer failed, and it then shows the message for the error code.
     */
    @Override
    public void showError(int code, String errorMessage)
    {
        mSwipRefreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        if (!isRefresh)
            mDetailAdapter.loadMoreFail();
        ToastUtils.showToast(StoreDetailActivity.this, ApiException.getApiExceptionMessage(code));
    }

    @Override
    public void complete()
    {

    }

    @Override
    public void showStoreList(StoreBean storeBean)
    {
    }

    /**
     * The bean is stored before onMapDataOpera runs so the distance can be computed here when the
     * location fix arrived first.
     */
    @Override
    public void showStoreDetail(StoreDetailBean storeDetailBean)
    {
        if (storeDetailBean!=null)
        {
            this.storeDetailBean = storeDetailBean;
            onMapDataOpera();
            initValue(storeDetailBean);
        }
    }


    @Override
    public void showMovieHallDescript(MovieHallBean movieHallBean)
    {
        dismissLoadingDialog();
    }

    @Override
    public void showMovieHallMassageChairs(MovieHallMassageChairs movieHallMassageChairs)
    {
        dismissLoadingDialog();
    }

    /**
     * The first response builds the adapter with the header, the load-more listener and
     * pull-to-refresh. Later responses replace the list after a refresh or append after a
     * load-more, and every response advances pageNow.
     */
    @Override
    public void showMassageChairs(MassageChair massageChair)
    {
        mSwipRefreshLayout.setRefreshing(false);
        pageNow++;
        if (mDetailAdapter == null)
        {
            mSwipRefreshLayout.setOnRefreshListener(StoreDetailActivity.this);
            mSwipRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
            mDetailAdapter = new StoreDetailAdapter(StoreDetailActivity.this, massageChair.getmContent().getmList());
            mDetailAdapter.setOnLoadMoreListener(StoreDetailActivity.this, mRecyclerView);
            mDetailAdapter.disableLoadMoreIfNotFullPage();
            mDetailAdapter.addHeaderView(mView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(StoreDetailActivity.this));
            mRecyclerView.setAdapter(mDetailAdapter);
            mDetailAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            mDetailAdapter.isFirstOnly(false);
        } else
        {
            if (isRefresh)
                mDetailAdapter.replaceData(massageChair.getmContent().getmList());
            else
                mDetailAdapter.addData(massageChair.getmContent().getmList());
        }
        // A page shorter than pageSize is taken as the last one and turns load-more off. A full page
        // leaves it on.
        if (massageChair.getmContent().getmList().size() >= pageSize)
        {
            mDetailAdapter.setEnableLoadMore(true);
            mDetailAdapter.loadMoreComplete();
        } else
        {
            mDetailAdapter.setEnableLoadMore(false);
            mDetailAdapter.loadMoreEnd();
        }
        dismissLoadingDialog();
        // Re-enables pull-to-refresh after each successful response.
        mSwipRefreshLayout.setEnabled(true);
    }

    @Override
    public void showMassageDataForV2(MassageChairEntity massageChairEntity)
    {

    }

    @Override
    public void showLoadingDialog(boolean isShow)
    {

    }

    /**
     * Requests the page at pageNow and marks the next response as an append.
     */
    @Override
    public void onLoadMoreRequested()
    {
        massageChairQueryPresenter.requestMassageChairs(StoreId, -2, StoreName, pageSize, pageNow);
        isRefresh = false;
    }

    /**
     * Restarts at page 1 so the response replaces the list; pageNow then becomes 2.
     */
    @Override
    public void onRefresh()
    {
        isRefresh = true;
        pageNow = 1;
        massageChairQueryPresenter.requestMassageChairs(StoreId, -2, StoreName, pageSize, pageNow);
    }


    /**
     * Saves the fix to the static fields and recomputes the distance, which only takes effect once
     * the store detail has also arrived.
     */
    LocationHelper.LocationDataRespone mLocationDataRespone = new LocationHelper.LocationDataRespone()
     {
         @Override
         public void callback(double mLongitude, double mLatitude, String address)
         {
             StoreDetailActivity.mLongitude = mLongitude;
             StoreDetailActivity.mLatitude = mLatitude;
             StoreDetailActivity.mAddress = address;
             onMapDataOpera();
         }

     };

    /**
     * Shows the distance only when an address fix exists and the store's latitude and longitude
     * are both positive; otherwise it hides the view. A meter result is shown as it is, and a
     * kilometer result gets 千米 appended, so "12.35" becomes "距离您大约12.35千米". A parse failure shows
     * the location-failed text.
     */
    private void onMapDataOpera()
    {
        if (mAddress != null && storeDetailBean != null && storeDetailBean.getData() != null && storeDetailBean.getData().getLat() > 0 && storeDetailBean.getData().getLon() > 0)
        {
            LatLng userPosition = new LatLng(mLatitude, mLongitude);
            LatLng storePosition = new LatLng(storeDetailBean.getData().getLat(), storeDetailBean.getData().getLon());
            String distance = getDistance(userPosition, storePosition);
            try
            {
                // Results ending in 米 skip the parse, so only kilometer strings reach
                // Double.parseDouble.
                if (!distance.endsWith("米") && Double.parseDouble(distance)>0)
                {
                    mDetailDistance.setText("距离您大约" + distance + "千米");
                    mDetailDistance.setVisibility(View.VISIBLE);
                } else
                {
                    mDetailDistance.setText("距离您大约" + distance);
                    mDetailDistance.setVisibility(View.VISIBLE);
                }
            } catch (Exception e)
            {
                mDetailDistance.setText("定位失败,请检查网络或定位权限是否打开");
            }
        } else
        {
            mDetailDistance.setVisibility(View.GONE);
        }
    }
    /**
     * Registers the callback and starts location once both permissions are granted. Without a
     * grant no fix arrives, and unless an earlier fix remains in the static fields, onMapDataOpera
     * hides the distance.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION)
        {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                LocationHelper.getInstance(StoreDetailActivity.this).startLocation().addDataCallBack(mLocationDataRespone);
            }
        }
    }
}
