/*
 * Lets the user search either massage chairs or stores, as chosen by the "request_type" extra,
 * with past terms kept in shared preferences under "SearchHis". A term entered by the search
 * button or keyboard action is appended to that comma-separated history, then startSearch sends a
 * paged request to MassageChairQueryPresenter or StorePresenter, which answer through
 * showMassageChairs, showStoreList or showError. One RecyclerView alternates between the history
 * adapter and a results adapter, and clearing the input swaps history back in. pageNow, isRefresh
 * and SearchStr are shared by first-page and load-more requests, so each new search resets them
 * before calling startSearch.
 */
package com.obnoro.backstagemanager.ui.activitys.home.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.adapter.home.HomeAdapter;
import com.obnoro.backstagemanager.adapter.home.SearchHistroyAdapter;
import com.obnoro.backstagemanager.adapter.home.StoreListAdapter;
import com.obnoro.backstagemanager.ui.activitys.home.StoreDetailActivity;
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
import com.obnoro.backstagemanager.utils.EmojiFilterTools;
import com.obnoro.backstagemanager.utils.LinearLayoutManager;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.utils.common.SharedPreferencesUtil;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

import java.util.ArrayList;

public class SearchMassageActivity extends BaseActivity implements MassageChairQueryContract.View
        , StoreContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.search_massage_search)
    ImageView mSearchStart;
    @BindView(R.id.search_massage_delete)
    ImageView mClearEidt;
    @BindView(R.id.search_massage_edit)
    EditText mInputEidt;
    @BindView(R.id.search_massage_cancel)
    TextView mInputCancel;
    @BindView(R.id.mSearchEmptyLayout)
    RelativeLayout mSearchEmptyLayout;
    @BindView(R.id.mSearchHistroy)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSearchHistroyDeleteLayout)
    RelativeLayout mSearchHistroyDeleteLayout;

    /**
     * Static, so the value read from the latest intent is shared by all instances; 9 and -1 select
     * chair searches, 1 selects store search, and any other value makes startSearch send nothing.
     */
    private static int REQUEST_TYPE = 0;
    private MassageChairQueryPresenter mPresenter;
    /**
     * Raw history string as last read; new terms are appended to it after a comma, so
     * sharedpreferEdit must reload it after each write.
     */
    private String mSearchStr;
    private String[] mSearchArray;
    private SearchHistroyAdapter mAdapter;
    /**
     * History in display order, newest first; the history adapter's item positions index into this
     * list.
     */
    private ArrayList<String> mSearchArrayList;
    /**
     * Term of the current search, reused by onLoadMoreRequested to fetch later pages.
     */
    private String SearchStr;
    private StoreListAdapter mStoreListAdapter;
    /**
     * Next page to request, starting at 1; each successful result increments it, so after page 1
     * arrives it is 2 for the next load-more.
     */
    private int pageNow = 1;
    private int pageSize = 10;
    private StorePresenter presenter;
    /**
     * True when the next result should replace the shown list, false when load-more should append
     * to it.
     */
    private boolean isRefresh = true;
    private HomeAdapter mHomeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        REQUEST_TYPE = getIntent().getIntExtra("request_type", 0);
        setContentView(R.layout.search_massage_layout);
        // Binding must precede the filter setup and initView, which use the bound views.
        ButterKnife.bind(this);
        mPresenter = new MassageChairQueryPresenter();
        mPresenter.attachView(this);
        mInputEidt.setFilters(EmojiFilterTools.getInstance().InputFilterEdtMaxLength(20));
        initView();
        presenter = new StorePresenter();
        presenter.attachView(this);
    }

    private void initView() {

        // Loads the history before the adapter is built from mSearchArrayList; mAdapter is still
        // null here, so sharedpreferEdit does no replace.
        sharedpreferEdit();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchHistroyAdapter(mSearchArrayList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter backed by mSearchArrayList; resetting
                // pageNow and isRefresh makes the tap start a fresh first-page search.
                SearchStr = mSearchArrayList.get(position);
                isRefresh = true;
                pageNow = 1;
                startSearch(SearchStr);
                showLoadingDialog();
                mInputEidt.setText(SearchStr);
            }
        });
        mInputEidt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped by rewriting the text, for example "a b" becomes "ab";
                // setText re-enters this watcher, and that second pass finds no space, and the
                // cursor is moved to the end after the rewrite.
                if (s.toString().contains(" ")) {
                    mInputEidt.setText(s.toString().replace(" ", ""));
                    mInputEidt.setSelection(mInputEidt.length());
                }
                // Emptying the field, by typing or by the clear button, brings the history list
                // back.
                if (s.length() == 0) {
                    cleanInput();
                }
            }
        });
        mInputEidt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!TextUtils.isEmpty(mInputEidt.getText().toString())) {
                    // A term already in the history is not appended again.
                    if (!mSearchArrayList.contains(mInputEidt.getText().toString())) {
                        SharedPreferencesUtil.getInstance(SearchMassageActivity.this)
                                .putString("SearchHis", mSearchStr + "," + mInputEidt.getText().toString());
                    }
                    mInputEidt.setSelection(mInputEidt.length());
                    sharedpreferEdit();
                    showLoadingDialog();
                    SearchStr = mInputEidt.getText().toString();
                    isRefresh = true;
                    pageNow = 1;
                    startSearch(SearchStr);
                    sharedpreferEdit();
                } else {
                    ToastUtils.showToast(SearchMassageActivity.this, getString(R.string.str_search_empty));
                }
                // Returning false also lets the editor run its default handling of the action.
                return false;
            }
        });

    }

    private void sharedpreferEdit() {
        mSearchStr = SharedPreferencesUtil.getInstance(this).getString("SearchHis", "");
        // Example: stored ",foo,bar" splits into "", "foo", "bar"; the leading empty piece, left
        // when the first term was appended to an empty string, is skipped, and the loop yields the
        // list bar, foo.
        mSearchArray = mSearchStr.split(",");
        mSearchArrayList = new ArrayList<String>();
        // newest entries are stored last, so list them in reverse order
        for (int i = mSearchArray.length; i > 0; i--) {
            if (!TextUtils.isEmpty(mSearchArray[i - 1]))
                mSearchArrayList.add(mSearchArray[i - 1]);
        }
        // After the first call, the adapter gets the newly built list, since mSearchArrayList is a
        // new object on each call.
        if (mAdapter != null) {
            mAdapter.replaceData(mSearchArrayList);
        }
    }

    @OnClick({R.id.search_massage_cancel, R.id.search_massage_search, R.id.search_massage_delete,
            R.id.mSearchDeleteHistroy})
    public void onViewClick(View view) {
        // All four ids bound through the view binder arrive here.
        int ID = view.getId();
        switch (ID) {
            case R.id.search_massage_cancel:
                finish();
                break;
            case R.id.search_massage_search:
                // Same flow as the keyboard action: an empty field only shows a toast; otherwise
                // the term is stored unless already listed, the history reloads, and page 1 is
                // requested.
                if (!TextUtils.isEmpty(mInputEidt.getText().toString())) {
                    if (!mSearchArrayList.contains(mInputEidt.getText().toString())) {
                        SharedPreferencesUtil.getInstance(this).putString("SearchHis", mSearchStr + "," + mInputEidt.getText().toString());
                    }
                    mInputEidt.setSelection(mInputEidt.length());
                    sharedpreferEdit();
                    showLoadingDialog();
                    SearchStr = mInputEidt.getText().toString();
                    isRefresh = true;
                    pageNow = 1;
                    startSearch(SearchStr);
                } else {
                    ToastUtils.showToast(this, getString(R.string.str_search_empty));
                }
                break;
            case R.id.search_massage_delete:
                cleanInput();
                // setText also fires the text watcher, which calls cleanInput again on the now
                // empty text.
                mInputEidt.setText("");
                break;
            case R.id.mSearchDeleteHistroy:
                // Clears the stored string, then reloads it, so the list and mSearchStr are empty too.
                SharedPreferencesUtil.getInstance(this).putString("SearchHis", "");
                sharedpreferEdit();
                break;
        }
    }

    private void cleanInput() {
        // Puts the history adapter back and hides the empty-result view; the results adapters are
        // kept, so a later search reuses them.
        pageNow = 1;
        mSearchEmptyLayout.setVisibility(View.GONE);
        mSearchHistroyDeleteLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(mAdapter);
        // Replaces the item click listener set in initView with one that also searches the tapped
        // history term.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchStr = mSearchArrayList.get(position);
                startSearch(SearchStr);
                isRefresh = true;
                pageNow = 1;
                showLoadingDialog();
                mInputEidt.setText(SearchStr);
            }
        });
    }

    private void startSearch(String name) {
        // The request uses the current pageNow, so callers set it first: 1 for a new search, the
        // advanced value for load-more.
        if (REQUEST_TYPE == 9) {
            mPresenter.requestMassageChairs(null, 9, name, pageSize, pageNow);
        } else if (REQUEST_TYPE == -1) {
            mPresenter.requestMassageChairs(null, -1, name, pageSize, pageNow);
        } else if (REQUEST_TYPE == 1) {
            presenter.requestStoreList(name, 1, pageSize, pageNow);
        }
    }

    @Override
    public void showMovieHallDescript(MovieHallBean movieHallBean) {

    }

    @Override
    public void showMovieHallMassageChairs(MovieHallMassageChairs movieHallMassageChairs) {

    }

    @Override
    public void showMassageChairs(MassageChair massageChair) {
        // pageNow advances only on success, so a failed load-more asks for the same page next
        // time.
        mInputEidt.setSelection(mInputEidt.length());
        pageNow++;
        dismissLoadingDialog();

        // The adapter is created once from the first page; later results replace its data on a new
        // search or append on load-more.
        if (mStoreListAdapter == null) {
            mStoreListAdapter = new StoreListAdapter(massageChair.getmContent().getmList(), REQUEST_TYPE);
        } else {
            if (isRefresh) {
                mStoreListAdapter.replaceData(massageChair.getmContent().getmList());
            } else {
                mStoreListAdapter.addData(massageChair.getmContent().getmList());
            }
        }
        // cleanInput may have reinstalled the history adapter, so the results adapter is put back
        // when it is not the current one.
        if (!(mRecyclerView.getAdapter() instanceof StoreListAdapter)) {
            mRecyclerView.setAdapter(mStoreListAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        mStoreListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        if (massageChair.getmContent().getmList().size() > 0) {
            mSearchHistroyDeleteLayout.setVisibility(View.GONE);
            // A full page of pageSize (10) items means more may exist; a shorter one, say 7 items,
            // ends load-more.
            if (massageChair.getmContent().getmList().size() >= pageSize) {
                mStoreListAdapter.loadMoreComplete();
            } else {
                mStoreListAdapter.loadMoreEnd();
            }
            mSearchEmptyLayout.setVisibility(View.GONE);
        } else if (isRefresh) {
            mSearchEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty page after a full one ends load-more and keeps the results shown.
            mStoreListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showMassageDataForV2(MassageChairEntity massageChair) {

    }

    @Override
    public void showError(int code, String errorMessage) {
        // The toast text comes from the code alone; errorMessage is not shown.
        ToastUtils.showToast(this, ApiException.getApiExceptionMessage(code));
        dismissLoadingDialog();
        // Only a failing load-more marks an adapter failed; a failed new search changes just the
        // toast and the dialog.
        if (!isRefresh && mStoreListAdapter != null) mStoreListAdapter.loadMoreFail();
        if (!isRefresh && mHomeAdapter != null) mHomeAdapter.loadMoreFail();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showLoadingDialog(boolean isShow) {

    }

    @Override
    public void showStoreList(StoreBean storeBean) {
        mInputEidt.setSelection(mInputEidt.length());
        pageNow++;
        dismissLoadingDialog();

        // Store results get their own HomeAdapter, created from the first store result and shown
        // at once.
        if (mHomeAdapter == null) {
            mHomeAdapter = new HomeAdapter(storeBean.getStoreDescript().getList(), null, 0);
            mSearchHistroyDeleteLayout.setVisibility(View.GONE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mHomeAdapter);
            if (storeBean.getStoreDescript().getList().size() == 0) {
                mSearchEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                mSearchHistroyDeleteLayout.setVisibility(View.GONE);
                mSearchEmptyLayout.setVisibility(View.GONE);
            }
        } else {
            if (isRefresh) {
                mHomeAdapter.replaceData(storeBean.getStoreDescript().getList());
                if (storeBean.getStoreDescript().getList().size() == 0) {
                    mSearchEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mSearchHistroyDeleteLayout.setVisibility(View.GONE);
                    mSearchEmptyLayout.setVisibility(View.GONE);
                }
            } else {
                mHomeAdapter.addData(storeBean.getStoreDescript().getList());
            }
        }

        if (!(mRecyclerView.getAdapter() instanceof HomeAdapter)) {
            mRecyclerView.setAdapter(mHomeAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        }

        // Load-more is hooked up only when a full page arrives; a shorter page ends it.
        if (storeBean.getStoreDescript().getList().size() >= pageSize) {
            mHomeAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mHomeAdapter.loadMoreComplete();
        } else {
            mHomeAdapter.loadMoreEnd();
        }
        // Set again on every result; a tap opens StoreDetailActivity with the tapped item from the
        // adapter's current data under "detail".
        mHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(SearchMassageActivity.this, StoreDetailActivity.class);
                mIntent.putExtra("detail", mHomeAdapter.getData().get(position));
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void showStoreDetail(StoreDetailBean storeDetailBean) {

    }

    @Override
    public void onLoadMoreRequested() {
        // pageNow was already advanced by the last result, so this fetches the next page of the
        // same term and appends it.
        isRefresh = false;
        startSearch(SearchStr);
    }
}
