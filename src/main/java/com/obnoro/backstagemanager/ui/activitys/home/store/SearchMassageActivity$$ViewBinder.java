/*
 * Wires a SearchMassageActivity to its layout with ButterKnife. bind returns an InnerUnbinder
 * whose constructor finds each view by id and stores it in the activity's matching field. Four of
 * those views get a debounced click listener that forwards to target.onViewClick. The unbinder
 * keeps the target and the four clicked views so that unbind can null every bound field and remove
 * each listener, once per bind.
 */
package com.obnoro.backstagemanager.ui.activitys.home.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.backstagemanager.R;

public class SearchMassageActivity$$ViewBinder<T extends com.obnoro.backstagemanager.ui.activitys.home.store.SearchMassageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding happens eagerly in the constructor, so every required view must already exist in
    // source when bind is called; the returned Unbinder is the only handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.obnoro.backstagemanager.ui.activitys.home.store.SearchMassageActivity> implements Unbinder {
    protected T target;

    /**
     * Clicked views are kept here, apart from the target's fields, so unbind can detach their
     * listeners.
     */
    private View mSearchStartView;

    private View mClearEidtView;

    private View mInputCancelView;

    private View mSearchHistroyDeleteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent; the description string names the field and
      // method in that error.
      view = finder.findRequiredView(source, R.id.search_massage_search, "field 'mSearchStart' and method 'onViewClick'");
      target.mSearchStart = (ImageView) finder.castView(view, R.id.search_massage_search, "field 'mSearchStart'");
      mSearchStartView = view;
      // The debounced listener collapses rapid repeat taps, so one burst of taps runs onViewClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.search_massage_delete, "field 'mClearEidt' and method 'onViewClick'");
      target.mClearEidt = (ImageView) finder.castView(view, R.id.search_massage_delete, "field 'mClearEidt'");
      mClearEidtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      target.mInputEidt = finder.findRequiredViewAsType(source, R.id.search_massage_edit, "field 'mInputEidt'", EditText.class);
      view = finder.findRequiredView(source, R.id.search_massage_cancel, "field 'mInputCancel' and method 'onViewClick'");
      target.mInputCancel = (TextView) finder.castView(view, R.id.search_massage_cancel, "field 'mInputCancel'");
      mInputCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      target.mSearchEmptyLayout = finder.findRequiredViewAsType(source, R.id.mSearchEmptyLayout, "field 'mSearchEmptyLayout'", RelativeLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mSearchHistroy, "field 'mRecyclerView'", RecyclerView.class);
      target.mSearchHistroyDeleteLayout = finder.findRequiredViewAsType(source, R.id.mSearchHistroyDeleteLayout, "field 'mSearchHistroyDeleteLayout'", RelativeLayout.class);
      // This view only gets the click handler; no activity field receives it, so this unbinder's
      // field is its only reference.
      view = finder.findRequiredView(source, R.id.mSearchDeleteHistroy, "method 'onViewClick'");
      mSearchHistroyDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing; clearing target last is what marks this
      // unbinder spent.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSearchStart = null;
      target.mClearEidt = null;
      target.mInputEidt = null;
      target.mInputCancel = null;
      target.mSearchEmptyLayout = null;
      target.mRecyclerView = null;
      target.mSearchHistroyDeleteLayout = null;

      // Removing the listeners stops the views from reaching the activity through the anonymous
      // listener classes.
      mSearchStartView.setOnClickListener(null);
      mSearchStartView = null;
      mClearEidtView.setOnClickListener(null);
      mClearEidtView = null;
      mInputCancelView.setOnClickListener(null);
      mInputCancelView = null;
      mSearchHistroyDeleteView.setOnClickListener(null);
      mSearchHistroyDeleteView = null;

      this.target = null;
    }
  }
}
