/*
 * Connects FragmentOtherProtecting's five view fields to its inflated layout. bind returns an
 * InnerUnbinder that resolves each id in source and stores the typed view in the fragment. Its
 * unbind clears them again. The fragment reaches this class through ButterKnife.bind(this, mView),
 * passing its inflated root as source.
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

public class FragmentOtherProtecting$$ViewBinder<T extends com.obnoro.backstagemanager.ui.fragment.FragmentOtherProtecting> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.obnoro.backstagemanager.ui.fragment.FragmentOtherProtecting> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view has another type, and the quoted field
      // name appears in that error. Direct assignment means the fragment's fields must stay
      // non-private.
      target.mOtherProtecting = finder.findRequiredViewAsType(source, R.id.mProtectingRecyclerView, "field 'mOtherProtecting'", RecyclerView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mSwipeRefreshProtect, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
      target.mTotalStoreNum = finder.findRequiredViewAsType(source, R.id.mTotalStoreNum, "field 'mTotalStoreNum'", TextView.class);
      target.mTotalChairNum = finder.findRequiredViewAsType(source, R.id.mTotalChairNum, "field 'mTotalChairNum'", TextView.class);
      // The placeholder id differs from the one FragmentOtherNoRebellion binds, so each fragment
      // needs its own layout.
      target.mOtherEmptyLayout = finder.findRequiredViewAsType(source, R.id.mOtherEmptyLayout, "field 'mOtherEmptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls target, so unbinding twice throws instead of clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOtherProtecting = null;
      target.mRefreshLayout = null;
      target.mTotalStoreNum = null;
      target.mTotalChairNum = null;
      target.mOtherEmptyLayout = null;

      // Dropping the reference leaves the unbinder holding no fragment after unbind.
      this.target = null;
    }
  }
}
