/*
 * Connects the views of StoreDetailActivity's layout to its fields and wires its back-button
 * click, then undoes that link later. bind hands the work to InnerUnbinder, whose constructor
 * looks up each required view by id in the given source, casts it to the field's type and assigns
 * it on the target. It also attaches a debounced click on the toolbar menu view that calls
 * onBackClick. unbind must come after binding and run once: it nulls every bound field, detaches
 * the click listener and drops the target.
 */
package com.obnoro.backstagemanager.ui.activitys.home;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.widget.RxRunTextView;

@SuppressWarnings("ALL")
public class StoreDetailActivity$$ViewBinder<T extends com.obnoro.backstagemanager.ui.activitys.home.StoreDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the menu view so that unbind can reverse exactly what the constructor set
   * up.
   */
  protected static class InnerUnbinder<T extends com.obnoro.backstagemanager.ui.activitys.home.StoreDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's field because unbind clears that field first and still needs
     * this view to remove the click listener.
     */
    private View mHomeToolBarMenuView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mHomeTitle = finder.findRequiredViewAsType(source, R.id.mHomeToolBarTitle, "field 'mHomeTitle'", RxRunTextView.class);
      target.mToolBar = finder.findRequiredViewAsType(source, R.id.mHomeToolBar, "field 'mToolBar'", AppBarLayout.class);
      View view;
      // One lookup serves both the field and the onBackClick handler, so the failure message names
      // both when the view is missing.
      view = finder.findRequiredView(source, R.id.mHomeToolBarMenu, "field 'mHomeToolBarMenu' and method 'onBackClick'");
      target.mHomeToolBarMenu = (ImageView) finder.castView(view, R.id.mHomeToolBarMenu, "field 'mHomeToolBarMenu'");
      mHomeToolBarMenuView = view;
      // The debouncing listener filters clicks that arrive in quick succession, so rapid taps do
      // not each call onBackClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
      target.mHomeToolBarSearch = finder.findRequiredViewAsType(source, R.id.mHomeToolBarSearch, "field 'mHomeToolBarSearch'", ImageView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mDetailRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mHomeToolBarState = finder.findRequiredViewAsType(source, R.id.mHomeToolBarState, "field 'mHomeToolBarState'", ImageView.class);
      target.mHomeMoneyNumber = finder.findRequiredViewAsType(source, R.id.mHomeMoneyNumber, "field 'mHomeMoneyNumber'", TextView.class);
      target.mSwipRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHomeTitle = null;
      target.mToolBar = null;
      target.mHomeToolBarMenu = null;
      target.mHomeToolBarSearch = null;
      target.mRecyclerView = null;
      target.mHomeToolBarState = null;
      target.mHomeMoneyNumber = null;
      target.mSwipRefreshLayout = null;

      mHomeToolBarMenuView.setOnClickListener(null);
      mHomeToolBarMenuView = null;

      this.target = null;
    }
  }
}
