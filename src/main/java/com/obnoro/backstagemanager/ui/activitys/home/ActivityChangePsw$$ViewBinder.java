/*
 * Binds the change-password screen's six views to the activity's fields and sends clicks on three
 * of them to its handler methods, then undoes both on unbind. bind creates an InnerUnbinder whose
 * constructor does every lookup, so the target's fields are filled as soon as bind returns. The
 * unbinder keeps each clickable view so unbind can detach its listener and null the target's
 * fields. unbind works once only: it clears target at the end, and a second call throws.
 */
package com.obnoro.backstagemanager.ui.activitys.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.backstagemanager.R;

public class ActivityChangePsw$$ViewBinder<T extends ActivityChangePsw> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the three clickable views so that unbind can reverse exactly what the
     * constructor set up.
     */
    protected static class InnerUnbinder<T extends ActivityChangePsw> implements Unbinder {
        protected T target;

        private View view2131689619;

        private View view2131689618;

        private View view2131689613;

        /**
         * Every lookup is required, and Butter Knife throws if an id is missing from source, so
         * the inflated layout must contain all six ids before binding.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.newPswText = finder.findRequiredViewAsType(source, R.id.newPswText, "field 'newPswText'", EditText.class);
            target.mConfireNewPswText = finder.findRequiredViewAsType(source, R.id.mConfireNewPswText, "field 'mConfireNewPswText'", EditText.class);
            target.mMsgPswText = finder.findRequiredViewAsType(source, R.id.mMsgPswText, "field 'mMsgPswText'", EditText.class);
            // One lookup serves both the field and the click listener: the view is cast to Button
            // for the field and kept in view2131689619 for unbind.
            View view = finder.findRequiredView(source, R.id.mBtnChangePsw, "field 'mBtnChangePsw' and method 'onModifyPswClick'");
            target.mBtnChangePsw = (Button) finder.castView(view, R.id.mBtnChangePsw, "field 'mBtnChangePsw'");
            view2131689619 = view;
            // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap
            // reaches onModifyPswClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onModifyPswClick();
                }
            });
            view = finder.findRequiredView(source, R.id.mChangePswGetMsg, "field 'mChangePswGetMsg' and method 'onMessageRequestClick'");
            target.mChangePswGetMsg = (Button) finder.castView(view, R.id.mChangePswGetMsg, "field 'mChangePswGetMsg'");
            view2131689618 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onMessageRequestClick();
                }
            });
            view = finder.findRequiredView(source, R.id.mHomeToolBarBack, "field 'mHomeToolBarBack' and method 'onBackClick'");
            target.mHomeToolBarBack = (ImageView) finder.castView(view, R.id.mHomeToolBarBack, "field 'mHomeToolBarBack'");
            view2131689613 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onBackClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run; throwing here stops a second call from
            // dereferencing the nulled view fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.newPswText = null;
            target.mConfireNewPswText = null;
            target.mMsgPswText = null;
            target.mBtnChangePsw = null;
            target.mChangePswGetMsg = null;
            target.mHomeToolBarBack = null;

            // Listeners are removed before the references are dropped, because each anonymous
            // listener captures target and would keep it reachable through the view.
            view2131689619.setOnClickListener(null);
            view2131689619 = null;
            view2131689618.setOnClickListener(null);
            view2131689618 = null;
            view2131689613.setOnClickListener(null);
            view2131689613 = null;

            // Clearing target last marks this unbinder as used, which the check at the top relies
            // on.
            this.target = null;
        }
    }
}
