/*
 * Binds the offline screen's toolbar, list and pull-to-refresh views onto an
 * ActivityOffLineProgress, and removes them again on unbind. InnerUnbinder's constructor resolves
 * every view from source by id and fails if any is missing. It wires the toolbar menu icon to the
 * target's onViewClick, passing the clicked view as the argument. Only that one clickable view is
 * remembered in the unbinder, because its listener is the only one unbind has to remove.
 */
package com.obnoro.backstagemanager.ui.activitys.home.store;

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

public class ActivityOffLineProgress$$ViewBinder<T extends ActivityOffLineProgress>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps target non-null from construction until unbind. The null check on target is what makes
     * a repeated unbind throw.
     */
    protected static class InnerUnbinder<T extends ActivityOffLineProgress>
            implements Unbinder {
        protected T target;

        private View view2131689789;

        protected InnerUnbinder(final T target,
                                Finder finder,
                                Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.mNormalToolBarMenu,
                    "field 'mNormalToolBarMenu' and method 'onViewClick'");
            // castView checks that the found view is an ImageView and reports the field name on a
            // mismatch.
            target.mNormalToolBarMenu = (ImageView) finder.castView(view,
                    R.id.mNormalToolBarMenu, "field 'mNormalToolBarMenu'");
            view2131689789 = view;
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                            // The clicked view is passed through so that onViewClick can switch on
                            // its id.
                            target.onViewClick(p0);
                        }
                    });
            target.mNormalToolBarTitle = finder.findRequiredViewAsType(source,
                    R.id.mNormalToolBarTitle, "field 'mNormalToolBarTitle'",
                    TextView.class);
            target.mNormalToolBarSearch = finder.findRequiredViewAsType(source,
                    R.id.mNormalToolBarSearch, "field 'mNormalToolBarSearch'",
                    ImageView.class);
            target.mNormalToolBar = finder.findRequiredViewAsType(source,
                    R.id.mNormalToolBar, "field 'mNormalToolBar'",
                    AppBarLayout.class);
            target.mOffLineRecyclerView = finder.findRequiredViewAsType(source,
                    R.id.mOffLineRecyclerView, "field 'mOffLineRecyclerView'",
                    RecyclerView.class);
            target.mOffLineSwipeRefreshLayout = finder
                    .findRequiredViewAsType(source,
                            R.id.mOffLineSwipeRefreshLayout,
                            "field 'mOffLineSwipeRefreshLayout'",
                            SwipeRefreshLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throwing here stops a second unbind from dereferencing the listener view that was
            // already cleared.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            target.mNormalToolBarMenu = null;
            target.mNormalToolBarTitle = null;
            target.mNormalToolBarSearch = null;
            target.mNormalToolBar = null;
            target.mOffLineRecyclerView = null;
            target.mOffLineSwipeRefreshLayout = null;

            // Detaching the listener drops its capture of target, so the view no longer refers to
            // the activity.
            view2131689789.setOnClickListener(null);
            view2131689789 = null;

            this.target = null;
        }
    }
}
