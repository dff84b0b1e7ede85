/*
 * Binding for the enable-keyboard layout that attaches click listeners for the
 * EnableKeyboardFragment field to the button and the title. The constructor takes an eleven-slot
 * array from h, gives slots 1 and 2 to the base, clears tags on slots 0–2 and sets dirty bit 0x2
 * before calling j(). d() takes and clears the flags under the lock and, on bit 0x1 or 0x2, points
 * two reusable listeners at the fragment; e() reports whether any bit is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.ui.EnableKeyboardFragment;

public final class EnableKeyboardBinding extends AbstractEnableKeyboardBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 3–10 of the eleven; none of these slots reaches the base constructor.
    sViewsWithIds.put(2131362759, 3);
    sViewsWithIds.put(2131362704, 4);
    sViewsWithIds.put(2131362703, 5);
    sViewsWithIds.put(2131362707, 6);
    sViewsWithIds.put(2131362706, 7);
    sViewsWithIds.put(2131362708, 8);
    sViewsWithIds.put(2131362705, 9);
    sViewsWithIds.put(2131362256, 10);
  }

  public EnableKeyboardClickListener mFragmentButtonClickListener;

  public EnableKeyboardClickListener mFragmentIconClickListener;

  public EnableKeyboardBinding(View root) {
    this(root, androidx.databinding.i_2.h(root, 11, sViewsWithIds));
  }

  private EnableKeyboardBinding(View root, Object[] bindings) {
    super(root
        , (MaterialButton) bindings[1]
        , (TextView) bindings[2]
        );
    this.button.setTag(null);
    this.titleView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    k(root);
    synchronized(this) {
        // The field initializer ran when super returned, so this assignment replaces the all-ones
        // value.
        mDirtyFlags = 0x2L;
    }
    j();
  }

  @Override
  public final boolean e() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean i(int localFieldId, Object object) {
    // Returns false for every field id and object.
    return false;
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EnableKeyboardFragment Fragment = mFragment;
    EnableKeyboardClickListener fragmentButtonClickJavaLangObjectNullFragmentButtonClickListenerFragment = null;
    EnableKeyboardClickListener fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment = null;

    if ((dirtyFlags & 0x3L) != 0) {
		// A null fragment leaves both locals null, so both views are given null listeners.
		if (Fragment != null) {
			if (mFragmentButtonClickListener == null) {
				mFragmentButtonClickListener = new EnableKeyboardClickListener(1);
			}
			mFragmentButtonClickListener.fragment = Fragment;
			fragmentButtonClickJavaLangObjectNullFragmentButtonClickListenerFragment = mFragmentButtonClickListener;
			if (mFragmentIconClickListener == null) {
				mFragmentIconClickListener = new EnableKeyboardClickListener(0);
			}
			mFragmentIconClickListener.fragment = Fragment;
			fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment = mFragmentIconClickListener;
		}
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.button.setOnClickListener(fragmentButtonClickJavaLangObjectNullFragmentButtonClickListenerFragment);
        // The button gets the listener built with 1 and the title view the one built with 0.
        this.titleView.setOnClickListener(fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
