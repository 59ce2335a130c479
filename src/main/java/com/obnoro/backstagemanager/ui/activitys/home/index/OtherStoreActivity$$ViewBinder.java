/*
 * Wires the activity's views and click handling: bind creates an InnerUnbinder whose constructor
 * looks up each required view in source and stores it in the target's field. The five clickable
 * views also get a listener that forwards to the target's onRadioClick. The unbinder keeps its own
 * reference to each listened view so that unbind can later remove those listeners and null every
 * field it set, after which the same unbinder cannot be used again.
 */
package com.obnoro.backstagemanager.ui.activitys.home.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.widget.views.NoPreloadViewPager;

public class OtherStoreActivity$$ViewBinder<T extends OtherStoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the constructor, so a missing view fails at bind time rather than on
    // first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OtherStoreActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these five fields holds a view that received a click listener, so unbind can clear
     * it; the pager and the cursor image get no listener and are not kept here.
     */
    private View view2131689613;

    private View view2131689651;

    private View view2131689652;

    private View view2131689653;

    private View view2131689654;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from source, and the description string names
      // the field and method in that error.
      view = finder.findRequiredView(source, R.id.mHomeToolBarBack, "field 'mHomeToolBarBack' and method 'onRadioClick'");
      target.mHomeToolBarBack = finder.castView(view, R.id.mHomeToolBarBack, "field 'mHomeToolBarBack'");
      view2131689613 = view;
      // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
      // reaches onRadioClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRadioClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.mOtherWaitIn, "field 'mOtherWaitIn' and method 'onRadioClick'");
      target.mOtherWaitIn = finder.castView(view, R.id.mOtherWaitIn, "field 'mOtherWaitIn'");
      view2131689651 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRadioClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.mOtherRebellion, "field 'mOtherRebellion' and method 'onRadioClick'");
      target.mOtherRebellion = finder.castView(view, R.id.mOtherRebellion, "field 'mOtherRebellion'");
      view2131689652 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRadioClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.mOtherProtecting, "field 'mOtherProtecting' and method 'onRadioClick'");
      target.mOtherProtecting = finder.castView(view, R.id.mOtherProtecting, "field 'mOtherProtecting'");
      view2131689653 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRadioClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.mOtherNoRebellion, "field 'mOtherNoRebellion' and method 'onRadioClick'");
      target.mOtherNoRebellion = finder.castView(view, R.id.mOtherNoRebellion, "field 'mOtherNoRebellion'");
      view2131689654 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRadioClick(p0);
        }
      });
      // These two views are only assigned, with findRequiredViewAsType finding the view and
      // casting it to the given class in one step.
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.other_store_frame, "field 'mViewPager'", NoPreloadViewPager.class);
      target.cursorIv = finder.findRequiredViewAsType(source, R.id.iv_tab_bottom_img, "field 'cursorIv'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of dereferencing
      // the nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHomeToolBarBack = null;
      target.mOtherWaitIn = null;
      target.mOtherRebellion = null;
      target.mOtherProtecting = null;
      target.mOtherNoRebellion = null;
      target.mViewPager = null;
      target.cursorIv = null;

      // Removing each listener drops the anonymous listener's reference to the target, so the
      // views no longer hold the activity after unbinding.
      view2131689613.setOnClickListener(null);
      view2131689613 = null;
      view2131689651.setOnClickListener(null);
      view2131689651 = null;
      view2131689652.setOnClickListener(null);
      view2131689652 = null;
      view2131689653.setOnClickListener(null);
      view2131689653 = null;
      view2131689654.setOnClickListener(null);
      view2131689654 = null;

      // Clearing target last is what makes the null check above fail on any later call.
      this.target = null;
    }
  }
}
