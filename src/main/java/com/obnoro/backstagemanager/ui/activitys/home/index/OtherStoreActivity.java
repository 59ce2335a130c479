/*
 * Shows four fragment pages in a pager, with a row of radio buttons and a sliding cursor image
 * underneath. onCreate binds the views and calls initData, which builds the fragments, installs
 * the adapter and page listener, then measures the cursor in initImageView. Tab clicks and page
 * selection share the same per-tab flags, so the loading dialog appears at most once per tab. Each
 * page selection animates the cursor from current_index to the new position and syncs the radio
 * buttons.
 */
package com.obnoro.backstagemanager.ui.activitys.home.index;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.fragment.FragmentOtherNoRebellion;
import com.obnoro.backstagemanager.ui.fragment.FragmentOtherProtecting;
import com.obnoro.backstagemanager.ui.fragment.FragmentOtherRebellion;
import com.obnoro.backstagemanager.ui.fragment.FragmentOtherWait;
import com.obnoro.backstagemanager.widget.base.BaseActivity;
import com.obnoro.backstagemanager.widget.views.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.List;

public class OtherStoreActivity extends BaseActivity {


    @BindView(R.id.mHomeToolBarBack)
    ImageView mHomeToolBarBack;

    @BindView(R.id.mOtherWaitIn)
    RadioButton mOtherWaitIn;
    @BindView(R.id.mOtherRebellion)
    RadioButton mOtherRebellion;
    @BindView(R.id.mOtherProtecting)
    RadioButton mOtherProtecting;
    @BindView(R.id.mOtherNoRebellion)
    RadioButton mOtherNoRebellion;
    @BindView(R.id.other_store_frame)
    NoPreloadViewPager mViewPager;
    @BindView(R.id.iv_tab_bottom_img)
    ImageView cursorIv;

    /**
     * Holds the four fragments in tab order; only its size is read, by the adapter's getCount,
     * while getItem returns the fields directly.
     */
    private List<Fragment> views;

    private static final int TAB_COUNT = 4;
    /**
     * One flag per tab, true until that tab has shown its loading dialog; both the click handler
     * and onPageSelected clear them.
     */
    private boolean lable_1 = true, lable_2 = true, lable_3 = true, lable_4 = true;

    private int offset = 0;// 动画图片偏移量

    private int lineWidth;// 固定宽度
    /**
     * Index of the tab the cursor sits under; it is the start point of the next cursor animation.
     */
    private int current_index = 0;// viewpage切换不同实体

    private FragmentOtherWait mFragmentOtherWait;
    private FragmentOtherRebellion mFragmentOtherRebellion;
    private FragmentOtherProtecting mFragmentOtherProtecting;
    private FragmentOtherNoRebellion mFragmentOtherNoRebellion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_other_store);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Binding must follow setContentView because the lookups search the inflated layout;
        // initData then relies on the bound pager and cursor.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.mHomeToolBarBack, R.id.mOtherWaitIn, R.id.mOtherRebellion, R.id.mOtherProtecting, R.id.mOtherNoRebellion})
    public void onRadioClick(View mView) {
        // A tab click moves the pager and shows the loading dialog only on that tab's first visit;
        // the back icon closes the activity instead.
        int ID = mView.getId();
        switch (ID) {
            case R.id.mHomeToolBarBack:
                finish();
                break;
            case R.id.mOtherWaitIn:
                mViewPager.setCurrentItem(0);
                // The flag is cleared both here and in onPageSelected, so whichever runs first
                // shows the dialog and the other sees false.
                if (lable_1) {
                    showLoadingDialog();
                    lable_1 = false;
                }
                break;
            case R.id.mOtherRebellion:
                mViewPager.setCurrentItem(1);
                if (lable_2) {
                    showLoadingDialog();
                    lable_2 = false;
                }
                break;
            case R.id.mOtherProtecting:
                mViewPager.setCurrentItem(2);
                if (lable_3) {
                    showLoadingDialog();
                    lable_3 = false;
                }
                break;
            case R.id.mOtherNoRebellion:
                mViewPager.setCurrentItem(3);
                if (lable_4) {
                    showLoadingDialog();
                    lable_4 = false;
                }
                break;
        }
    }

    private void initData() {
        views = new ArrayList<>();

        // getItem returns these same instances by position, so its order matches the order they
        // are added to views.
        mFragmentOtherWait = new FragmentOtherWait();
        mFragmentOtherRebellion = new FragmentOtherRebellion();
        mFragmentOtherProtecting = new FragmentOtherProtecting();
        mFragmentOtherNoRebellion = new FragmentOtherNoRebellion();

        views.add(mFragmentOtherWait);
        views.add(mFragmentOtherRebellion);
        views.add(mFragmentOtherProtecting);
        views.add(mFragmentOtherNoRebellion);

        // The first tab starts as already visited, so selecting it never triggers the loading
        // dialog.
        lable_1 = false;

        FragmentManager mManager = getSupportFragmentManager();

        mViewPager.setAdapter(new ViewPagerAdapter(mManager));

        mViewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        if (lable_1) {
                            showLoadingDialog();
                            lable_1 = false;
                        }
                        break;
                    case 1:
                        if (lable_2) {
                            showLoadingDialog();
                            lable_2 = false;
                        }
                        break;
                    case 2:
                        if (lable_3) {
                            showLoadingDialog();
                            lable_3 = false;
                        }
                        break;
                    case 3:
                        if (lable_4) {
                            showLoadingDialog();
                            lable_4 = false;
                        }
                        break;
                }
                // 需要设置当前imageview偏移量的
                int mLineWight = 2 * offset + lineWidth; // 线的宽度+2倍的偏移量
                float fromXDelta; // 开始位置
                float toXDelta; // 结束位置
                // 2 * offset + lineWidth is one tab's width, up to rounding in offset, so the
                // cursor moves by whole slots: with a 1080-pixel screen and a 120-pixel line,
                // offset is 75 and the step 270, so going from tab 0 to tab 2 animates from 0 to
                // 540.
                fromXDelta = current_index * mLineWight;
                toXDelta = mLineWight * position;
                // 创建移动动画
                TranslateAnimation mTranslateAnimation = new TranslateAnimation(fromXDelta, toXDelta, 0f, 0f);
                // 动画效果设定为不返回动画却仍然停留在动画最后一帧的位置
                mTranslateAnimation.setFillAfter(true);
                // Fill-after holds the cursor at its last end point and each animation starts from
                // current_index's slot, so the deltas are absolute slot positions rather than
                // relative steps.
                mTranslateAnimation.setDuration(300);
                // 显示动画
                cursorIv.startAnimation(mTranslateAnimation);
                // Updated only after the animation is built, so fromXDelta above reads the
                // previous tab.
                current_index = position;
                setRadioButtonSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

        initImageView();

    }

    private void initImageView() {
        // The drawable is decoded only to read its width, which sets the cursor's size in the step
        // calculation.
        lineWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab_bottom_line).getWidth(); //获取图片宽度

        //获取分辨率宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Integer division: with screenW 1080 and lineWidth 120 this gives (270 - 120) / 2 = 75; a
        // line wider than a tab slot makes offset negative.
        offset = (screenW / TAB_COUNT - lineWidth) / 2;            //存储每个tablayout的中心的offset位置
        Matrix matrix = new Matrix();
        // Shifting the image matrix by offset places the line under the first tab; the later
        // TranslateAnimations move the view on top of this shift.
        matrix.postTranslate(offset, 0);
        cursorIv.setImageMatrix(matrix); // 获取offset为初始化位置
    }

    /**
     * 设置RadioButton的切换选中时状态
     */
    public void setRadioButtonSelect(int index) {

        // Exactly one button ends up checked for index 0 to 3; any other index leaves every button
        // as it was.
        switch (index) {
            case 0:
                mOtherWaitIn.setChecked(true);
                mOtherRebellion.setChecked(false);
                mOtherProtecting.setChecked(false);
                mOtherNoRebellion.setChecked(false);
                break;
            case 1:
                mOtherWaitIn.setChecked(false);
                mOtherRebellion.setChecked(true);
                mOtherProtecting.setChecked(false);
                mOtherNoRebellion.setChecked(false);
                break;
            case 2:
                mOtherWaitIn.setChecked(false);
                mOtherRebellion.setChecked(false);
                mOtherProtecting.setChecked(true);
                mOtherNoRebellion.setChecked(false);
                break;
            case 3:
                mOtherWaitIn.setChecked(false);
                mOtherRebellion.setChecked(false);
                mOtherProtecting.setChecked(false);
                mOtherNoRebellion.setChecked(true);
                break;
        }
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 to 3 fall through and return null; getCount keeps the pager
            // within 0 to 3 while views holds four entries.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = mFragmentOtherWait;
                    break;
                case 1:
                    fragment = mFragmentOtherRebellion;
                    break;
                case 2:
                    fragment = mFragmentOtherProtecting;
                    break;
                case 3:
                    fragment = mFragmentOtherNoRebellion;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The count comes from the list size, which initData fills with four fragments before
            // installing the adapter.
            return views.size();
        }

        // Pages are kept alive and never destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * The older View-based overload is also a no-op, so both forms of the call skip the
         * superclass behaviour.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
        }
    }

}
