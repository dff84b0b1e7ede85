package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.eldavia.autopaste.ui.EditFragment;

public final class EditBinding extends AbstractEditBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values are slots 3 and 4, below the count 5 passed to h; slots 0–2 are not listed.
    sViewsWithIds.put(2131362759, 3);
    sViewsWithIds.put(2131362222, 4);
  }

  public final ConstraintLayout mboundView0;

  public EditClickListener mFragmentButtonClickListener;

  public EditClickListener mFragmentIconClickListener;

  public EditClickListener mFragmentContainerClickListener;

  public EditBinding(View root) {
    this(root, androidx.databinding.i_2.h(root, 5, sViewsWithIds));
  }

  private EditBinding(View root, Object[] bindings) {
    // editText comes from listed slot 4, button and iconView from unlisted slots 2 and 1; a view
    // of another type fails its cast.
    super(root
        , (MaterialButton) bindings[2]
        , (ImageView) bindings[1]
        , (TextInputEditText) bindings[4]
        );
    // Clears tags on the views from unlisted slots 0–2, which are exactly the three views given
    // listeners in d().
    this.button.setTag(null);
    this.iconView.setTag(null);
    // Kept as a field since d() sets a click listener on the root as well.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    k(root);
    // Replaces the all-ones initializer, which ran when the super constructor returned; 0x2 makes
    // the first d() pass wire listeners.
    synchronized(this) {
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
    return false;
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    // Copy and clear under the lock so bits set during this pass are kept for the next.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EditFragment Fragment = mFragment;
    EditClickListener fragmentButtonClickJavaLangObjectNullFragmentButtonClickListenerFragment = null;
    EditClickListener fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment = null;
    EditClickListener fragmentContainerClickJavaLangObjectNullFragmentContainerClickListenerFragment = null;

    if ((dirtyFlags & 0x3L) != 0) {
		// A null fragment leaves all three locals null, so the calls below detach earlier
		// listeners, the root's included.
		if (Fragment != null) {
			// Each listener is made once and then retargeted; arguments 2, 0 and 1 go with button,
			// icon and root.
			if (mFragmentButtonClickListener == null) {
				mFragmentButtonClickListener = new EditClickListener(2);
			}
			mFragmentButtonClickListener.fragment = Fragment;
			fragmentButtonClickJavaLangObjectNullFragmentButtonClickListenerFragment = mFragmentButtonClickListener;
			if (mFragmentIconClickListener == null) {
				mFragmentIconClickListener = new EditClickListener(0);
			}
			mFragmentIconClickListener.fragment = Fragment;
			fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment = mFragmentIconClickListener;
			if (mFragmentContainerClickListener == null) {
				mFragmentContainerClickListener = new EditClickListener(1);
			}
			mFragmentContainerClickListener.fragment = Fragment;
			fragmentContainerClickJavaLangObjectNullFragmentContainerClickListenerFragment = mFragmentContainerClickListener;
		}
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.button.setOnClickListener(fragmentButtonClickJavaLangObjectNullFragmentButtonClickListenerFragment);
        this.iconView.setOnClickListener(fragmentIconClickJavaLangObjectNullFragmentIconClickListenerFragment);
        this.mboundView0.setOnClickListener(fragmentContainerClickJavaLangObjectNullFragmentContainerClickListenerFragment);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
