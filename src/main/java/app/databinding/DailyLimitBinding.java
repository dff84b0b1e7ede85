/*
 * Concrete binding for the daily-limit layout that turns the DailyLimitFragment variable into
 * click listeners on the button and the icon. The constructor collects views into an eight-slot
 * array, hands slots 2, 1 and 6 to the base, clears tags and marks bit 0x2. setFragment stores the
 * fragment and raises bit 0x1. executeBindings, run by the library after requestRebind, takes and
 * clears the flags under the lock and, when either bit is set, reuses or creates the two listeners
 * and installs them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.BR;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.DailyLimitFragment;

public final class DailyLimitBinding extends AbstractDailyLimitBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values here are slots 3–7, all below the count 8 passed to mapBindings in the constructor;
    // slots 0–2 are not listed. Only slot 6 (titleView) has a view, @id/countdown_text.
    sViewsWithIds.put(2131362207, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(2131362758, 5);
    sViewsWithIds.put(R.id.countdown_text, 6);
    sViewsWithIds.put(2131362580, 7);
  }

  /**
   * Created on the first pass that sees a non-null fragment and reused afterwards, with only its
   * fragment field repointed.
   */
  public DailyLimitClickListener mFragmentIconClickListener;

  public DailyLimitClickListener mFragmentButtonsClickListener;

  public DailyLimitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private DailyLimitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[6]
        );
    // Slots 0–2 are the views not located through sViewsWithIds; their tags are cleared once the
    // views are captured.
    this.button.setTag(null);
    this.iconView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding as the root's tag, so DataBindingUtil.getBinding(root) can find it
    // later.
    setRootTag(root);
    // The mDirtyFlags initializer already ran when the super constructor returned, so 0x2 replaces
    // all-ones and is what hasPendingBindings() and executeBindings() see next.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops a pending 0x1, which changes nothing because
        // executeBindings treats 0x1 and 0x2 alike.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // fragment is the layout's only variable.
    if (BR.fragment == variableId) {
      setFragment((DailyLimitFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable DailyLimitFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means a setFragment arriving during this pass raises a fresh bit
      // and schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    DailyLimitFragment Fragment = mFragment;
    DailyLimitClickListener fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment = null;
    DailyLimitClickListener fragmentButtonsClickJavaLangObjectNullFragmentButtonsClickListenerFragment = null;

    if ((dirtyFlags & 0x3L) != 0) {
		// A null fragment leaves both locals null, so the views below get null listeners and any
		// earlier ones are removed.
		if (Fragment != null) {
			if (mFragmentIconClickListener == null) {
				mFragmentIconClickListener = new DailyLimitClickListener(1);
			}
			mFragmentIconClickListener.fragment = Fragment;
			fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment = mFragmentIconClickListener;
			if (mFragmentButtonsClickListener == null) {
				mFragmentButtonsClickListener = new DailyLimitClickListener(0);
			}
			mFragmentButtonsClickListener.fragment = Fragment;
			fragmentButtonsClickJavaLangObjectNullFragmentButtonsClickListenerFragment = mFragmentButtonsClickListener;
		}
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Example: setFragment(f) sets 0x1, and 0x1 & 0x3 is nonzero, so the button gets the
        // listener built with 0 and the icon the one built with 1, both holding f.
        this.button.setOnClickListener(fragmentButtonsClickJavaLangObjectNullFragmentButtonsClickListenerFragment);
        this.iconView.setOnClickListener(fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
