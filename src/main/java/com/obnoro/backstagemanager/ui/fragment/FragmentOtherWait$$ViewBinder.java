/*
 * Wires five view fields of FragmentOtherWait to views found by id in the given source, and clears
 * them again on unbind. bind builds an InnerUnbinder, and its constructor does every lookup at
 * once. The same object is returned to the caller, who later calls unbind on it to drop the
 * references.
 */
package com.obnoro.backstagemanager.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.backstagemanager.R;

public class FragmentOtherWait$$ViewBinder<T extends FragmentOtherWait> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target between bind and unbind. A null target means unbind has already run.
   */
  protected static class InnerUnbinder<T extends FragmentOtherWait> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails instead of returning null when the id is missing or the view
      // has another type. The quoted field name describes the field in that error.
      target.mOtherWaitIn = finder.findRequiredViewAsType(source, R.id.mWaitRecyclerView, "field 'mOtherWaitIn'", RecyclerView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mSwipeRefreshWait, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
      target.mOtherEmptyLayout = finder.findRequiredViewAsType(source, R.id.mOtherEmptyLayout, "field 'mOtherEmptyLayout'", LinearLayout.class);
      target.mTotalStoreNum = finder.findRequiredViewAsType(source, R.id.mTotalStoreNum, "field 'mTotalStoreNum'", TextView.class);
      target.mTotalChairNum = finder.findRequiredViewAsType(source, R.id.mTotalChairNum, "field 'mTotalChairNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of being ignored, so each binding can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOtherWaitIn = null;
      target.mRefreshLayout = null;
      target.mOtherEmptyLayout = null;
      target.mTotalStoreNum = null;
      target.mTotalChairNum = null;

      this.target = null;
    }
  }
}
