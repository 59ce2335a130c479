/*
 * Slides the activity's content sideways by translationX to uncover a menu lying under it in this
 * FrameLayout. attachToActivity moves the content in, and setMenu adds the menu beneath it. Until
 * both exist, touch is ignored, and slideTo also waits for the content. onMeasure makes the menu
 * width, which is also the open offset, equal to this view's width minus the behind offset. mSign
 * (1 for left, -1 for right) turns every offset and drag distance toward the menu's side. Drags
 * are caught in onInterceptTouchEvent, followed in onTouchEvent, and settle open or closed through
 * a 250 ms animation, while dispatchDraw darkens and shadows the uncovered menu.
 */
package com.obnoro.backstagemanager.widget.slidingmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单: the activity's content slides aside (translationX) to uncover the menu lying behind it.
 * The menu is as wide as this view minus the behind offset.
 * Mode: 0 menu on the left, 1 on the right. Touch mode above: 0 a drag from the edge opens the
 * menu, 1 a drag anywhere, 2 touch never opens it. attachToActivity: 0 slides the whole window, 1
 * the content below the action bar. While the menu shows, a tap or drag on the content closes it.
 */
public class SlidingMenu extends FrameLayout {

    private View mMenu, mContent;
    private int mSign = 1, mTouchModeAbove, mShadowWidth, mBehindOffset, mMenuWidth;
    /**
     * The down point, and the content's translation at the down, so that a drag moves the content
     * relative to where it started.
     */
    private float mFadeDegree, mDownX, mDownY, mStartX;
    /**
     * mCandidate marks a touch on closed content that may still become an opening drag. mDragging
     * means this view owns the touch stream.
     */
    private boolean mMenuShowing, mCandidate, mDragging;
    private ValueAnimator mAnimator;
    /**
     * mMargin is the 48 dp edge zone used by touch mode 0.
     */
    private final int mTouchSlop, mMargin;
    private final Paint mFadePaint = new Paint();
    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{Color.TRANSPARENT, 0x66000000});

    public SlidingMenu(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMargin = (int) (48 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setMode(int mode) {
        mSign = mode == 1 ? -1 : 1;
        // In both modes, the gradient is darkest right next to the content's edge.
        mShadow.setOrientation(mode == 1 ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT);
        requestLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
        invalidate();
    }

    /** Moves the activity's view into this one and puts this in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // Style 1 takes the first child of android.R.id.content. Otherwise it takes the decor
        // view's first child, which includes the action bar.
        ViewGroup parent = slideStyle == 1 ? (ViewGroup) activity.findViewById(android.R.id.content)
                : (ViewGroup) activity.getWindow().getDecorView();
        mContent = parent.getChildAt(0);
        parent.removeView(mContent);
        // The menu lies behind the content, so content without a background is given the theme's
        // window background to hide it.
        if (mContent.getBackground() == null) {
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            mContent.setBackgroundResource(a.getResourceId(0, 0));
            a.recycle();
        }
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        if (mMenu != null) removeView(mMenu);
        mMenu = menu;
        menu.setVisibility(mMenuShowing ? VISIBLE : INVISIBLE);
        // Index 0 places the menu below the content in drawing order.
        addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void toggle() {
        if (mMenuShowing) showContent();
        else showMenu();
    }

    public void showMenu() {
        mMenuShowing = true;
        // Open means a shift of the whole menu width toward the menu's side: plus for left, minus
        // for right.
        slideTo(mSign * mMenuWidth);
    }

    public void showContent() {
        mMenuShowing = false;
        slideTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width of 1080 and a behind offset of 200 give a menu 880 wide.
        mMenuWidth = MeasureSpec.getSize(widthMeasureSpec) - mBehindOffset;
        if (mMenu != null) {
            LayoutParams lp = (LayoutParams) mMenu.getLayoutParams();
            lp.width = mMenuWidth;
            lp.gravity = mSign > 0 ? Gravity.LEFT : Gravity.RIGHT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Puts an open menu's content back at the new full width after a size change, unless an
        // animation is already placing it.
        if (mMenuShowing && mContent != null && (mAnimator == null || !mAnimator.isRunning())) {
            setOffset(mSign * mMenuWidth);
        }
    }

    private void slideTo(float x) {
        if (mContent == null) return;
        // The running slide is cancelled, and the new one starts from the current translation, so
        // an interrupted slide carries on without a jump.
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mContent.getTranslationX(), x).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(float x) {
        mContent.setTranslationX(x);
        // The menu is only visible while the content is moved aside, so when it is covered it
        // neither draws nor takes touches.
        if (mMenu != null) mMenu.setVisibility(x != 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float x = mContent == null ? 0 : mContent.getTranslationX();
        if (x == 0 || mMenuWidth <= 0) return;
        // the menu darkens the further it is covered; the shadow lies on the menu along the content's edge
        float edge = mSign > 0 ? x : getWidth() + x;
        // The dark layer fades as the menu opens: fade degree times the fraction still covered.
        // For example, 0.4 halfway open gives 255·0.4·0.5 = 51, and a fully open menu gives 0.
        mFadePaint.setColor(Color.argb((int) (255 * mFadeDegree * (1 - Math.abs(x) / mMenuWidth)), 0, 0, 0));
        // Covers the uncovered part of the menu, between the menu's side of the view and the
        // content's edge.
        canvas.drawRect(Math.min(edge, mSign > 0 ? 0 : getWidth()), 0, Math.max(edge, mSign > 0 ? 0 : getWidth()), getHeight(), mFadePaint);
        mShadow.setBounds((int) (mSign > 0 ? edge - mShadowWidth : edge), 0, (int) (mSign > 0 ? edge : edge + mShadowWidth), getHeight());
        mShadow.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touch is only handled once both the content and the menu are in place.
        if (mContent == null || mMenu == null) return false;
        float x = ev.getX();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = x;
            mDownY = ev.getY();
            mStartX = mContent.getTranslationX();
            // When the menu is open, a down on the content (which spans mStartX to width +
            // mStartX) is taken at once, so that a tap or a drag can close it. Touches on the menu
            // pass through to it.
            mDragging = mMenuShowing && x >= mStartX && x <= getWidth() + mStartX;
            // Mode 1 accepts a start anywhere, mode 0 only within the edge margin on the menu's
            // side, and mode 2 never.
            mCandidate = !mMenuShowing && (mTouchModeAbove == 1
                    || mTouchModeAbove == 0 && (mSign > 0 ? x < mMargin : x > getWidth() - mMargin));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mCandidate) {
            // dx is measured toward the opening direction, so a left swipe counts as positive for
            // a right menu.
            float dx = (x - mDownX) * mSign;
            // The drag must pass the touch slop and be more horizontal than vertical before it is
            // taken from the children.
            mDragging = dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContent == null || mMenu == null) return false;
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the stream when no child took the down, so a candidate can still become a
                // drag.
                return mDragging || mCandidate;
            case MotionEvent.ACTION_MOVE:
                // A candidate only turns into a drag once it passes the slop toward the opening
                // side.
                if (!mDragging) mDragging = mCandidate && dx * mSign > mTouchSlop;
                if (mDragging) {
                    // (mStartX + dx)·mSign is how far open the menu is, clamped to 0..mMenuWidth.
                    // For example, a right menu 880 wide, starting at -880, dragged by dx 100
                    // gives 780, which sets the offset to -780.
                    float x = Math.max(0, Math.min(mMenuWidth, (mStartX + dx) * mSign));
                    setOffset(x * mSign);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Touches that never became a drag are left as they are.
                if (!mDragging) break;
                mDragging = false;
                // The menu opens only if the finger moved past the slop and the content is over
                // half open. With a width of 880, a release at 500 opens and one at 300 closes; a
                // plain tap on open content closes it.
                if (Math.abs(dx) > mTouchSlop && Math.abs(mContent.getTranslationX()) > mMenuWidth / 2f) showMenu();
                else showContent();
                break;
        }
        return true;
    }
}
