/*
 * Looks up each view the activity needs by id in the given source, casts it to the type of the
 * matching field and stores it on the activity, and sends clicks on the toolbar menu view to the
 * activity's onClick through a debouncing listener. bind returns an InnerUnbinder that keeps the
 * target and the menu view. Its unbind later nulls all twelve view fields, removes the click
 * listener and drops the target, and a second unbind call throws.
 */
package com.obnoro.backstagemanager.ui.activitys;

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

public class ActivityDiconnectedChair$$ViewBinder<T extends ActivityDiconnectedChair>
	implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run in the InnerUnbinder constructor, so a required view missing from the layout
    // makes bind itself fail.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActivityDiconnectedChair>

		implements Unbinder {
    protected T target;

    /**
     * Held apart from target.mNormalToolBarMenu so that unbind can still reach the view and remove
     * its listener after that field has been nulled.
     */
    private View mNormalToolBarMenuView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      View view;
      // The description names both the field and the method, so a lookup failure message points at
      // both uses of this view.
      view = finder.findRequiredView(source, R.id.mNormalToolBarMenu,

              "field 'mNormalToolBarMenu' and method 'onClick'");
      target.mNormalToolBarMenu = finder.castView(view, R.id.mNormalToolBarMenu,

              "field 'mNormalToolBarMenu'");
      mNormalToolBarMenuView = view;
      // The debouncing listener drops a quick repeat tap, so one tap on the menu calls onClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });

      target.mNormalToolBarTitle = finder.findRequiredViewAsType(source,
					R.id.mNormalToolBarTitle,
					"field 'mNormalToolBarTitle'",
					TextView.class);

      target.mNormalToolBarSearch = finder.findRequiredViewAsType(source,
					R.id.mNormalToolBarSearch,
					"field 'mNormalToolBarSearch'",
					ImageView.class);

      target.mNormalToolBarView = finder.findRequiredView(source,
						R.id.mNormalToolBarView,
						"field 'mNormalToolBarView'");

      target.mNormalToolBar = finder.findRequiredViewAsType(source,
					R.id.mNormalToolBar,
					"field 'mNormalToolBar'",
					AppBarLayout.class);

      target.rbSelectByAll = finder.findRequiredViewAsType(source,
					R.id.rbSelectByAll,
					"field 'rbSelectByAll'",
					RadioButton.class);

      target.rbSelectByPlace = finder.findRequiredViewAsType(source,
					R.id.rbSelectByPlace,
					"field 'rbSelectByPlace'",
					RadioButton.class);

      target.rbSelectByModel = finder.findRequiredViewAsType(source,
					R.id.rbSelectByModel,
					"field 'rbSelectByModel'",
					RadioButton.class);

      target.rgMenus = finder.findRequiredViewAsType(source,
					R.id.rgMenus,
					"field 'rgMenus'",
					RadioGroup.class);

      // The field is named mExpandableListView, but the view it holds has the id listView.
      target.mExpandableListView = finder.findRequiredViewAsType(source,
						R.id.listView,
						"field 'mExpandableListView'",
						ExpandableListView.class);

      target.mTotalChairTopLine = finder.findRequiredViewAsType(source,
							R.id.mTotalChairTopLine,
							"field 'mTotalChairTopLine'",
							ImageView.class);

      target.mDisconnectedRefresh = finder.findRequiredViewAsType(source,
							R.id.mDisconnectedRefresh,
							"field 'mDisconnectedRefresh'",
							SwipeRefreshLayout.class);

    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of unbind, so a second call fails here instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNormalToolBarMenu = null;
      target.mNormalToolBarTitle = null;
      target.mNormalToolBarSearch = null;
      target.mNormalToolBarView = null;
      target.mNormalToolBar = null;
      target.rbSelectByAll = null;
      target.rbSelectByPlace = null;
      target.rbSelectByModel = null;
      target.rgMenus = null;
      target.mExpandableListView = null;
      target.mTotalChairTopLine = null;
      target.mDisconnectedRefresh = null;

      // This goes after the target fields are nulled because it uses the kept view reference, not
      // the target's field.
      mNormalToolBarMenuView.setOnClickListener(null);
      mNormalToolBarMenuView = null;

      this.target = null;
    }
  }
}
