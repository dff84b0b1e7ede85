/*
 * Concrete binding for the edit layout that wires the EditFragment variable to three click
 * targets: the button, the icon and the root container. Construction maps five slots, passes slots
 * 2, 1 and 4 to the base, keeps slot 0 as mboundView0 and marks bit 0x2 through invalidateAll.
 * setFragment raises bit 0x1 and queues a rebind. executeBindings swaps out the flags under the
 * lock and, when either bit is set, points the three reusable listeners at the current fragment
 * and installs them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.eldavia.autopaste.BR;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.EditFragment;

public final class EditBinding extends AbstractEditBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values are slots 3 and 4, below the count 5 passed to mapBindings; slots 0–2 are found by tag.
    // Slot 3 has no view in this layout.
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.edit_text, 4);
  }

  public final ConstraintLayout mboundView0;

  /**
   * Each of the three listeners is created once, when a pass first sees a non-null fragment; later
   * passes only update its fragment field.
   */
  public EditItemClickListener mFragmentButtonClickListener;

  public EditItemClickListener mFragmentIconClickListener;

  public EditItemClickListener mFragmentContainerClickListener;

  public EditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns an array of length 5 indexed by slot, and the private constructor reads
    // from it by position.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private EditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[2]
        , (ImageView) bindings[1]
        , (TextInputEditText) bindings[4]
        );
    // Clears tags on the views from unlisted slots 0–2, which are exactly the three views given
    // listeners in executeBindings().
    this.button.setTag(null);
    this.iconView.setTag(null);
    // Kept as a field since executeBindings() sets a click listener on the root as well.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root's tag so DataBindingUtil.getBinding(root) returns it.
    setRootTag(root);
    // Runs last so the first pass, which dereferences button, iconView and mboundView0, finds them
    // assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Replaces the all-ones initializer, which ran when the super constructor returned; 0x2 makes
    // the first executeBindings() pass wire listeners.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings pass, and again after any
      // setFragment.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id but the fragment variable's is not this binding's.
    if (BR.fragment == variableId) {
      setFragment((EditFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable EditFragment Fragment) {
    // Stored before the bit is raised, so the pass that consumes the bit reads this fragment or a
    // later one.
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: the base was given zero observable fields, so there is nothing here to react
    // to.
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EditFragment Fragment = mFragment;
    EditItemClickListener fragmentButtonClickJavaLangObjectNullFragmentButtonClickListenerFragment = null;
    EditItemClickListener fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment = null;
    EditItemClickListener fragmentContainerClickJavaLangObjectNullFragmentContainerClickListenerFragment = null;

    if ((dirtyFlags & 0x3L) != 0) {
		// With a null fragment all three locals stay null and the views lose their listeners.
		if (Fragment != null) {
			if (mFragmentButtonClickListener == null) {
				mFragmentButtonClickListener = new EditItemClickListener(2);
			}
			mFragmentButtonClickListener.fragment = Fragment;
			fragmentButtonClickJavaLangObjectNullFragmentButtonClickListenerFragment = mFragmentButtonClickListener;
			if (mFragmentIconClickListener == null) {
				mFragmentIconClickListener = new EditItemClickListener(0);
			}
			mFragmentIconClickListener.fragment = Fragment;
			fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment = mFragmentIconClickListener;
			if (mFragmentContainerClickListener == null) {
				mFragmentContainerClickListener = new EditItemClickListener(1);
			}
			mFragmentContainerClickListener.fragment = Fragment;
			fragmentContainerClickJavaLangObjectNullFragmentContainerClickListenerFragment = mFragmentContainerClickListener;
		}
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.button.setOnClickListener(fragmentButtonClickJavaLangObjectNullFragmentButtonClickListenerFragment);
        this.iconView.setOnClickListener(fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment);
        // Example: after setFragment(f) the flags read 0x1. The button gets the listener built
        // with 2, the icon the one with 0, and the root the one with 1, each holding f.
        this.mboundView0.setOnClickListener(fragmentContainerClickJavaLangObjectNullFragmentContainerClickListenerFragment);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
