/*
 * Binds a PersonActivity's views and click handlers for the person screen, and later undoes that
 * binding. bind hands the work to InnerUnbinder. Its constructor looks up each required view in
 * source, stores it on the target's fields, and attaches a debouncing click listener that calls
 * the matching target method. The three clickable views are also kept in the unbinder's own fields
 * so that unbind can detach their listeners. unbind may run only once per binding.
 */
package com.obnoro.backstagemanager.ui.activitys.home.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.widget.views.AvatarCircleImageView;

public class PersonActivity$$ViewBinder<T extends PersonActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound target and the clickable views from construction until unbind. target
     * becomes null after unbind, and that is how a second call is detected.
     */
    protected static class InnerUnbinder<T extends PersonActivity>
            implements Unbinder {
        protected T target;

        private View view2131689789;

        private View view2131689662;

        private View view2131689664;

        protected InnerUnbinder(final T target,
                                Finder finder,
                                Object source) {
            this.target = target;

            View view;
            target.mHeadImg = finder.findRequiredViewAsType(source,R.id.mIvAvatar, "field 'mHeadImg'", AvatarCircleImageView.class);
            target.mIvName = finder.findRequiredViewAsType(source, R.id.mIvName, "field 'mIvName'", TextView.class);
            target.mTvConnectPhone = finder.findRequiredViewAsType(source,R.id.mTvConnectPhone, "field 'mTvConnectPhone'", TextView.class);
            // findRequiredView fails with the description string in its message when the layout
            // lacks the id. A missing back button therefore stops binding here, rather than
            // showing up later as a null field.
            view = finder.findRequiredView(source, R.id.mNormalToolBarMenu,
                    "field 'mBack' and method 'onBackClick'");
            target.mBack = (ImageView) finder.castView(view, R.id.mNormalToolBarMenu,"field 'mBack'");
            view2131689789 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onBackClick();
                }
            });
            view = finder.findRequiredView(source, R.id.mTvChangePswLayout,
                    "field 'mTvChangePswLayout' and method 'onChangePswLayoutClick'");
            target.mTvChangePswLayout = (RelativeLayout) finder.castView(view,R.id.mTvChangePswLayout, "field 'mTvChangePswLayout'");
            view2131689662 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onChangePswLayoutClick();
                }
            });
            // The logout button is bound only for its click, so no target field receives it. The
            // view is kept here only so that unbind can remove the listener.
            view = finder.findRequiredView(source, R.id.mBtnPersonInfoLoginOut,
                    "method 'onLoginOutClick'");
            view2131689664 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onLoginOutClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind reaches this point with target already null and fails at once,
            // instead of touching the cleared view fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mHeadImg = null;
            target.mIvName = null;
            target.mTvConnectPhone = null;
            target.mBack = null;
            target.mTvChangePswLayout = null;

            // Each listener captures target, so leaving it on the view would keep the activity
            // reachable from that view. The listeners are therefore removed before the references
            // are dropped.
            view2131689789.setOnClickListener(null);
            view2131689789 = null;
            view2131689662.setOnClickListener(null);
            view2131689662 = null;
            view2131689664.setOnClickListener(null);
            view2131689664 = null;

            this.target = null;
        }
    }
}
