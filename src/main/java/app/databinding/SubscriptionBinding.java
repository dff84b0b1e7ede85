/*
 * Concrete binding for the subscription layout that connects the SubscriptionFragment variable to
 * the back button, the subscribe button and the price view. The constructor maps nine slots, hands
 * six to the base in its parameter order, clears tags and sets bit 0x2 directly. setFragment
 * stores the fragment and raises bit 0x1. executeBindings swaps the flags out under the lock and,
 * if either bit is set, installs three listeners bound to the fragment, or nulls when the fragment
 * is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.BR;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.SubscriptionFragment;
import com.eldavia.autopaste.utils.LoaderView;

public final class SubscriptionBinding extends AbstractSubscriptionBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values are slots 4–8, below the count 9 passed to mapBindings; slots 0–3 are not listed.
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(2131362592, 5);
    sViewsWithIds.put(2131361864, 6);
    sViewsWithIds.put(R.id.price, 7);
    sViewsWithIds.put(R.id.loader, 8);
  }

  /**
   * Created on the first pass with a non-null fragment and then only repointed, so each view keeps
   * one listener object across passes.
   */
  public SubscriptionClickListener mFragmentSubscribeClickListener;

  public SubscriptionClickListener mFragmentPriceClickListener;

  public SubscriptionClickListener mFragmentBackClickListener;

  public SubscriptionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Positional mapping per the base constructor's order: backButton is slot 1, titleView 7,
    // subscribeButton 2, loader 8, priceView 3 and termsView 4.
    super(bindingComponent, root
        , (AppCompatImageButton) bindings[1]
        , (TextView) bindings[7]
        , (MaterialButton) bindings[2]
        , (LoaderView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    // Clears tags on unlisted slots 0–3; slots 1–3 are exactly the views given listeners in executeBindings().
    this.backButton.setTag(null);
    this.subscribeButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.priceView.setTag(null);
    // Puts this binding on the root's tag for DataBindingUtil.getBinding(root).
    setRootTag(root);
    // Replaces the all-ones initializer, which ran when the super constructor returned; 0x2 makes
    // the first executeBindings() pass wire listeners.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the same 0x2 the constructor sets, replacing rather than adding to a pending 0x1;
      // executeBindings handles both bits alike.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id but the fragment variable's is not this binding's.
    if (BR.fragment == variableId) {
      setFragment((SubscriptionFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable SubscriptionFragment Fragment) {
    // Written before the bit is raised, so the pass that consumes the bit reads this fragment or a
    // newer one.
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // True while any bit is set, including 0x2 from construction until executeBindings() clears it.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the base was told there are no observable fields.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the same lock setFragment uses means a change arriving mid-pass leaves its
      // bit for the next pass.
      mDirtyFlags = 0;
    }
    SubscriptionFragment Fragment = mFragment;
    SubscriptionClickListener fragmentSubscribeClickJavaLangObjectNullFragmentSubscribeClickListenerFragment = null;
    SubscriptionClickListener fragmentPriceClickJavaLangObjectNullFragmentPriceClickListenerFragment = null;
    SubscriptionClickListener fragmentBackClickJavaLangObjectNullFragmentBackClickListenerFragment = null;

    if ((dirtyFlags & 0x3L) != 0) {
		// A null fragment leaves all three locals null, which removes any listeners set by an
		// earlier pass.
		if (Fragment != null) {
			if (mFragmentSubscribeClickListener == null) {
				mFragmentSubscribeClickListener = new SubscriptionClickListener(2);
			}
			mFragmentSubscribeClickListener.fragment = Fragment;
			fragmentSubscribeClickJavaLangObjectNullFragmentSubscribeClickListenerFragment = mFragmentSubscribeClickListener;
			if (mFragmentPriceClickListener == null) {
				mFragmentPriceClickListener = new SubscriptionClickListener(0);
			}
			mFragmentPriceClickListener.fragment = Fragment;
			fragmentPriceClickJavaLangObjectNullFragmentPriceClickListenerFragment = mFragmentPriceClickListener;
			if (mFragmentBackClickListener == null) {
				mFragmentBackClickListener = new SubscriptionClickListener(1);
			}
			mFragmentBackClickListener.fragment = Fragment;
			fragmentBackClickJavaLangObjectNullFragmentBackClickListenerFragment = mFragmentBackClickListener;
		}
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.backButton.setOnClickListener(fragmentBackClickJavaLangObjectNullFragmentBackClickListenerFragment);
        this.subscribeButton.setOnClickListener(fragmentSubscribeClickJavaLangObjectNullFragmentSubscribeClickListenerFragment);
        // Example: after setFragment(f), 0x1 & 0x3 is 1, so backButton gets the listener built
        // with 1, subscribeButton the one with 2 and priceView the one with 0, each holding f.
        this.priceView.setOnClickListener(fragmentPriceClickJavaLangObjectNullFragmentPriceClickListenerFragment);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
