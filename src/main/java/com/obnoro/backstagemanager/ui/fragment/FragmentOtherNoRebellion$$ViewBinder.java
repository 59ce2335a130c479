/*
 * Connects FragmentOtherNoRebellion's view fields to its inflated layout. bind returns an
 * InnerUnbinder whose constructor looks up each id in source and assigns the typed view to the
 * matching field. Its unbind clears those fields again. The fragment's ButterKnife.bind(this,
 * mView) call fills the fields this way, with the inflated root as source.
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

public class FragmentOtherNoRebellion$$ViewBinder<T extends com.obnoro.backstagemanager.ui.fragment.FragmentOtherNoRebellion> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.obnoro.backstagemanager.ui.fragment.FragmentOtherNoRebellion> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if an id is missing or its view has another type, and the
      // quoted field name goes into that message. Fields are assigned directly, so they cannot be
      // private in the fragment.
      target.mOtherProtecting = finder.findRequiredViewAsType(source, R.id.mNoProtectingRecyclerView, "field 'mOtherProtecting'", RecyclerView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mSwipeRefreshNoProtect, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
      target.mOtherEmptyLayout = finder.findRequiredViewAsType(source, R.id.mOtherNoEmptyLayout, "field 'mOtherEmptyLayout'", LinearLayout.class);
      target.mTotalStoreNum = finder.findRequiredViewAsType(source, R.id.mTotalStoreNum, "field 'mTotalStoreNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOtherProtecting = null;
      target.mRefreshLayout = null;
      target.mOtherEmptyLayout = null;
      target.mTotalStoreNum = null;

      this.target = null;
    }
  }
}
