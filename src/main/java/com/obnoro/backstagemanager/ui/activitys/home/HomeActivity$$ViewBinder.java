/*
 * Wires HomeActivity's annotated view fields and click handlers to the views in its layout, and
 * later undoes that wiring. bind hands all the work to InnerUnbinder. Its constructor looks up
 * each view by id, stores it in the activity's field, and gives the four clickable views debounced
 * listeners that call onMenuClick or onGoTopClick. Those four views are also kept in the
 * unbinder's own fields, so unbind can still remove their listeners after it has nulled the
 * activity's fields. Each unbinder can be unbound once; a second call throws.
 */
package com.obnoro.backstagemanager.ui.activitys.home;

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

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call returns a new unbinder with its own references, so every bind needs its own
        // unbind.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity and the clickable views. The views are kept here because unbind
     * clears the activity's copies before it removes the listeners.
     */
    protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
        protected T target;

        private View mHomeToolBarMenuView;
        private View mHomeToolBarSearchView;
        private View mHomeToolBarStateView;
        private View mHomeGoToTopView;

        /**
         * Lookups run in the order written, and the required lookups throw if an id is absent from
         * source. A layout missing one of these ids stops binding at that view, and the remaining
         * fields stay unset.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mHomeTitle = finder.findRequiredViewAsType(source, R.id.mHomeToolBarTitle
                    , "field 'mHomeTitle'", RxRunTextView.class);
            target.mHomeTotalNumber = finder.findRequiredViewAsType(source, R.id.mHomeTotalNumber
                    , "field 'mHomeTotalNumber'", TextView.class);
            target.mHomeTotalMassageNum = finder.findRequiredViewAsType(source, R.id.mHomeTotalMassageNum
                    , "field 'mHomeTotalMassageNum'", TextView.class);
            target.mHomeTotalOflineNum = finder.findRequiredViewAsType(source, R.id.mHomeTotalOflineNum
                    , "field 'mHomeTotalOflineNum'", TextView.class);
            target.mHomeMalFuncNum = finder.findRequiredViewAsType(source, R.id.mHomeMalFuncNum
                    , "field 'mHomeMalFuncNum'", TextView.class);
            target.mHomeMoneyNumber = finder.findRequiredViewAsType(source, R.id.mHomeMoneyNumber
                    , "field 'mHomeMoneyNumber'", TextView.class);
            // One local is reused for each clickable id: the view is found, cast into the typed
            // field, remembered in this unbinder, and then given its listener.
            View view;
            view = finder.findRequiredView(source, R.id.mHomeToolBarMenu
                    , "field 'mHomeToolBarMenu' and method 'onMenuClick'");
            target.mHomeToolBarMenu = (ImageView) finder.castView(view, R.id.mHomeToolBarMenu
                    , "field 'mHomeToolBarMenu'");
            mHomeToolBarMenuView = view;
            // The debouncing listener forwards to doClick only when no other debounced click is
            // being handled, so quick repeated taps don't run the handler twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onMenuClick(v);
                }
            });

            // Search, menu and state all call onMenuClick, and the handler tells them apart by
            // view id.
            view = finder.findRequiredView(source, R.id.mHomeToolBarSearch
                    , "field 'mHomeToolBarSearch' and method 'onMenuClick'");
            target.mHomeToolBarSearch = (ImageView) finder.castView(view, R.id.mHomeToolBarSearch
                    , "field 'mHomeToolBarSearch'");
            mHomeToolBarSearchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onMenuClick(v);
                }
            });

            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mHomeRecyclerView
                    , "field 'mRecyclerView'", RecyclerView.class);

            view = finder.findRequiredView(source, R.id.mHomeToolBarState
                    , "field 'mHomeToolBarState' and method 'onMenuClick'");
            target.mHomeToolBarState = (ImageView) finder.castView(view, R.id.mHomeToolBarState
                    , "field 'mHomeToolBarState'");
            mHomeToolBarStateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onMenuClick(v);
                }
            });

            target.mSwipeRefreshHome = finder.findRequiredViewAsType(source, R.id.mSwipeRefreshHome
                    , "field 'mSwipeRefreshHome'", SwipeRefreshLayout.class);

            // Unlike the toolbar buttons, go-to-top calls a handler that takes no view argument.
            view = finder.findRequiredView(source, R.id.mHomeGoToTop
                    , "field 'mHomeGoToTop' and method 'onGoTopClick'");
            target.mHomeGoToTop = (ImageView) finder.castView(view, R.id.mHomeGoToTop
                    , "field 'mHomeGoToTop'");
            mHomeGoToTopView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onGoTopClick();
                }
            });
        }

        @Override
        public void unbind() {
            // After the first unbind this.target is null, so a second call fails here instead of
            // touching views that are already cleared.
            final T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the activity's fields drops its references to the views once the unbinder is
            // released.
            target.mHomeTitle = null;
            target.mHomeTotalNumber = null;
            target.mHomeTotalMassageNum = null;
            target.mHomeTotalOflineNum = null;
            target.mHomeMalFuncNum = null;
            target.mHomeMoneyNumber = null;
            target.mHomeToolBarMenu = null;
            target.mHomeToolBarSearch = null;
            target.mRecyclerView = null;
            target.mHomeToolBarState = null;
            target.mSwipeRefreshHome = null;
            target.mHomeGoToTop = null;

            // Each anonymous listener holds the activity, so it is removed through the view kept
            // here; the activity's own field was already nulled above.
            mHomeToolBarMenuView.setOnClickListener(null);
            mHomeToolBarMenuView = null;
            mHomeToolBarSearchView.setOnClickListener(null);
            mHomeToolBarSearchView = null;
            mHomeToolBarStateView.setOnClickListener(null);
            mHomeToolBarStateView = null;
            mHomeGoToTopView.setOnClickListener(null);
            mHomeGoToTopView = null;

            // Clearing target last marks this unbinder as spent for the check at the top.
            this.target = null;
        }
    }
}
