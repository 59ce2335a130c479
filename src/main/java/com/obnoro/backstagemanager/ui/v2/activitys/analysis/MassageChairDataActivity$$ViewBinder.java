/*
 * Binds the views of MassageChairDataActivity's layout to its annotated fields and routes toolbar
 * menu clicks to its onClick method, using ButterKnife's Finder to look each view up in the given
 * source. bind creates an InnerUnbinder, whose constructor does all the lookups at once. unbind
 * undoes them by nulling the same fields and removing the click listener. It may be called only
 * once per binding.
 */
package com.obnoro.backstagemanager.ui.v2.activitys.analysis;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.backstagemanager.R;

/**
 * bind does no work itself: all lookups happen in the InnerUnbinder constructor, and the returned
 * object is what the activity keeps in order to release the views later.
 */
public class MassageChairDataActivity$$ViewBinder<T extends com.obnoro.backstagemanager.ui.v2.activitys.analysis.MassageChairDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.obnoro.backstagemanager.ui.v2.activitys.analysis.MassageChairDataActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the menu view after binding so that unbind can detach its click listener even once the
     * activity's field is nulled.
     */
    private View mNormalToolBarMenuView2131689789;

    /**
     * Each findRequired call throws if the id is missing from source, or if the view is not of the
     * requested type, so binding fails at once rather than leaving a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rbSelectByAll = finder.findRequiredViewAsType(source, R.id.rbSelectByAll, "field 'rbSelectByAll'", RadioButton.class);
      target.mExpandListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mExpandListView'", ExpandableListView.class);
      target.rgMenus = finder.findRequiredViewAsType(source, R.id.rgMenus, "field 'rgMenus'", RadioGroup.class);
      target.rbSelectByModel = finder.findRequiredViewAsType(source, R.id.rbSelectByModel, "field 'rbSelectByModel'", RadioButton.class);
      target.rbSelectByPlace = finder.findRequiredViewAsType(source, R.id.rbSelectByPlace, "field 'rbSelectByPlace'", RadioButton.class);
      // The menu view is looked up only once and serves both as the field value, after the cast,
      // and as the target of the click listener.
      View view = finder.findRequiredView(source, R.id.mNormalToolBarMenu, "field 'mNormalToolBarMenu' and method 'onClick'");
      target.mNormalToolBarMenu = (ImageView) finder.castView(view, R.id.mNormalToolBarMenu, "field 'mNormalToolBarMenu'");
      mNormalToolBarMenuView2131689789 = view;
      // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
      // been handled, so a double tap calls onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNormalToolBarTitle = finder.findRequiredViewAsType(source, R.id.mNormalToolBarTitle, "field 'mNormalToolBarTitle'", TextView.class);
      target.mNormalToolBarSearch = finder.findRequiredViewAsType(source, R.id.mNormalToolBarSearch, "field 'mNormalToolBarSearch'", ImageView.class);
      target.mNormalToolBar = finder.findRequiredViewAsType(source, R.id.mNormalToolBar, "field 'mNormalToolBar'", AppBarLayout.class);
      target.mNormalToolBarView = finder.findRequiredView(source, R.id.mNormalToolBarView, "field 'mNormalToolBarView'");
      target.mTotalChairTopLine = finder.findRequiredViewAsType(source, R.id.mTotalChairTopLine, "field 'mTotalChairTopLine'", ImageView.class);
      target.mDisconnectedRefresh = finder.findRequiredViewAsType(source, R.id.mDisconnectedRefresh, "field 'mDisconnectedRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is set to null at the end of unbind, so a second call to unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rbSelectByAll = null;
      target.mExpandListView = null;
      target.rgMenus = null;
      target.rbSelectByModel = null;
      target.rbSelectByPlace = null;
      target.mNormalToolBarMenu = null;
      target.mNormalToolBarTitle = null;
      target.mNormalToolBarSearch = null;
      target.mNormalToolBar = null;
      target.mNormalToolBarView = null;
      target.mTotalChairTopLine = null;
      target.mDisconnectedRefresh = null;

      // The listener is detached before the reference is dropped, so the view no longer points
      // back at the activity through the listener.
      mNormalToolBarMenuView2131689789.setOnClickListener(null);
      mNormalToolBarMenuView2131689789 = null;

      this.target = null;
    }
  }
}
