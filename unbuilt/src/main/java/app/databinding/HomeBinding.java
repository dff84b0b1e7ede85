/*
 * Binding for the home layout that drives click listeners and the thumbnail image from the
 * ItemListViewModel field. Dirty bits mean three things here: 0x1 when i() gets field id 0, 0x2
 * for field id 13, and 0x4 from the constructor. d() takes and clears the flags under the lock.
 * Listeners are rebound only on 0x1 or 0x4, while the placeholder drawable is re-read on any bit,
 * so an id-13 change refreshes only the thumbnail image.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import app.items.ItemListViewModel;

public final class HomeBinding extends AbstractHomeBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362021, 6);
    sViewsWithIds.put(2131362613, 7);
    sViewsWithIds.put(2131362585, 8);
    sViewsWithIds.put(2131362743, 9);
    sViewsWithIds.put(2131362744, 10);
    sViewsWithIds.put(2131362745, 11);
    sViewsWithIds.put(2131362584, 12);
    sViewsWithIds.put(2131361992, 13);
    sViewsWithIds.put(2131362587, 14);
  }

  /**
   * Each listener is created once, when a pass with 0x1 or 0x4 sees a non-null model, and
   * afterwards only has its viewModel repointed.
   */
  public HomeClickListener mItemStatePrimaryClickListener;

  public HomeClickListener mItemStateSecondaryClickListener;

  public HomeClickListener mItemStateCancelClickListener;

  public HomeClickListener mItemStateActionClickListener;

  public HomeBinding(View root) {
    // Of the 15 slots, 0–5 are read by position and have their tags cleared below; from the
    // id-mapped 6–14 the base receives 6, 7, 8, 12, 13 and 14.
    this(root, androidx.databinding.i_2.h(root, 15, sViewsWithIds));
  }

  private HomeBinding(View root, Object[] bindings) {
    super(root
        , (MaterialButton) bindings[5]
        , (LinearLayout) bindings[13]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[6]
        , (ImageView) bindings[1]
        , (View) bindings[12]
        , (MaterialCardView) bindings[8]
        , (View) bindings[2]
        , (ContentLoadingProgressBar) bindings[14]
        , (DragDropSwipeRecyclerView) bindings[7]
        , (MaterialButton) bindings[4]
        );
    this.actionButton.setTag(null);
    this.button.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.thumbnail.setTag(null);
    this.separator.setTag(null);
    this.avatar.setTag(null);
    k(root);
    synchronized(this) {
        // 0x4 rather than 0x2, because bits 0x1 and 0x2 belong to the two watched field ids.
        mDirtyFlags = 0x4L;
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
  public final boolean i(int fieldId, Object object) {
    // The cast means any non-null object of another type throws ClassCastException.
    return onChangeItemState((ItemListViewModel) object, fieldId);
  }
  private boolean onChangeItemState(ItemListViewModel ItemState, int fieldId) {
    // Example: fieldId 13 ORs in 0x2 and returns true; fieldId 5 matches no case, so it returns
    // false and leaves the flags untouched.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 13: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemListViewModel ItemState = mItemState;
    HomeClickListener ItemStateJavaLangObjectNullItemStatePrimaryClickListenerItemState = null;
    HomeClickListener ItemStateJavaLangObjectNullItemStateSecondaryClickListenerItemState = null;
    HomeClickListener ItemStateJavaLangObjectNullItemStateCancelClickListenerItemState = null;
    HomeClickListener ItemStateJavaLangObjectNullItemStateActionClickListenerItemState = null;
    Drawable ItemStatePlaceholder = null;

    if ((dirtyFlags & 0x7L) != 0) {
		// Listeners are rebuilt only on 0x1 or 0x4. On a 0x2-only pass the locals stay null, but
		// they are never applied, since the setter block below also needs 0x5.
		if ((dirtyFlags & 0x5L) != 0 && ItemState != null) {
			if (mItemStatePrimaryClickListener == null) {
				mItemStatePrimaryClickListener = new HomeClickListener(0);
			}
			mItemStatePrimaryClickListener.viewModel = ItemState;
			ItemStateJavaLangObjectNullItemStatePrimaryClickListenerItemState = mItemStatePrimaryClickListener;
			if (mItemStateSecondaryClickListener == null) {
				mItemStateSecondaryClickListener = new HomeClickListener(1);
			}
			mItemStateSecondaryClickListener.viewModel = ItemState;
			ItemStateJavaLangObjectNullItemStateSecondaryClickListenerItemState = mItemStateSecondaryClickListener;
			if (mItemStateCancelClickListener == null) {
				mItemStateCancelClickListener = new HomeClickListener(3);
			}
			mItemStateCancelClickListener.viewModel = ItemState;
			ItemStateJavaLangObjectNullItemStateCancelClickListenerItemState = mItemStateCancelClickListener;
			if (mItemStateActionClickListener == null) {
				mItemStateActionClickListener = new HomeClickListener(2);
			}
			mItemStateActionClickListener.viewModel = ItemState;
			ItemStateJavaLangObjectNullItemStateActionClickListenerItemState = mItemStateActionClickListener;
		}
		// Read on any of the three bits; when ItemState is null the drawable stays null and the
		// thumbnail is cleared.
		if (ItemState != null) {
			ItemStatePlaceholder = ItemState.placeholder;
		}
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.actionButton.setOnClickListener(ItemStateJavaLangObjectNullItemStateActionClickListenerItemState);
        // The cancel listener goes on button, the action listener on actionButton and the primary
        // on thumbnail; one secondary listener is shared by separator and avatar.
        this.button.setOnClickListener(ItemStateJavaLangObjectNullItemStateCancelClickListenerItemState);
        this.thumbnail.setOnClickListener(ItemStateJavaLangObjectNullItemStatePrimaryClickListenerItemState);
        this.separator.setOnClickListener(ItemStateJavaLangObjectNullItemStateSecondaryClickListenerItemState);
        this.avatar.setOnClickListener(ItemStateJavaLangObjectNullItemStateSecondaryClickListenerItemState);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Example: flags 0x2 skip the listener block, since 0x2 & 0x5 is 0, but still set the
        // thumbnail from the model's placeholder.
        this.thumbnail.setImageDrawable(ItemStatePlaceholder);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
