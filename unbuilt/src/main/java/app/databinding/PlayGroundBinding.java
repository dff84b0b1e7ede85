/*
 * Binding for the playground layout that connects the PlayGroundFragment field to five clickable
 * views through four listeners. The constructor takes a sixteen-slot array from h, passes eight
 * slots to the base by position, clears tags on slots 0–5 and sets dirty bit 0x2 before j(). d()
 * swaps the flags out under the lock. On bit 0x1 or 0x2 it creates or reuses the listeners, points
 * them at the fragment and installs them, or installs nulls if the fragment is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.eldavia.autopaste.ui.PlayGroundFragment;

public final class PlayGroundBinding extends AbstractPlayGroundBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 6–15; of these the base receives 8 as queryField, 10 as leftCard and 14 as
    // indicator.
    sViewsWithIds.put(2131362740, 6);
    sViewsWithIds.put(2131362261, 7);
    sViewsWithIds.put(2131362575, 8);
    sViewsWithIds.put(2131362741, 9);
    sViewsWithIds.put(2131362585, 10);
    sViewsWithIds.put(2131362743, 11);
    sViewsWithIds.put(2131362744, 12);
    sViewsWithIds.put(2131362745, 13);
    sViewsWithIds.put(2131362584, 14);
    sViewsWithIds.put(2131362215, 15);
  }

  /**
   * Each listener is built once, on the first pass with a non-null fragment, and later only
   * repointed.
   */
  public PlayGroundClickListener mFragmentEditClickListener;

  public PlayGroundClickListener mFragmentAppLogoClickListener;

  public PlayGroundClickListener mFragmentConversationClickListener;

  public PlayGroundClickListener mFragmentTitleClickListener;

  public PlayGroundBinding(View root) {
    this(root, androidx.databinding.i_2.h(root, 16, sViewsWithIds));
  }

  private PlayGroundBinding(View root, Object[] bindings) {
    super(root
        , (ImageView) bindings[4]
        , (EditText) bindings[8]
        , (View) bindings[14]
        , (MaterialCardView) bindings[10]
        , (View) bindings[3]
        , (MaterialCardView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // Tags are cleared on slots 4, 3, 0, 5, 1 and 2, covering every slot below the id-mapped
    // range.
    this.backIcon.setTag(null);
    this.divider.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.rightCard.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    k(root);
    synchronized(this) {
        // Replaces the all-ones initializer that ran when super returned, so the first d() sees
        // exactly 0x2.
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
    // Returns false whatever id or object it is given.
    return false;
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PlayGroundFragment Fragment = mFragment;
    PlayGroundClickListener fragmentEditClickJavaLangObjectNullFragmentEditClickListenerFragment = null;
    PlayGroundClickListener fragmentAppLogoClickJavaLangObjectNullFragmentAppLogoClickListenerFragment = null;
    PlayGroundClickListener fragmentConversationClickJavaLangObjectNullFragmentConversationClickListenerFragment = null;
    PlayGroundClickListener fragmentTitleClickJavaLangObjectNullFragmentTitleClickListenerFragment = null;

    if ((dirtyFlags & 0x3L) != 0) {
		// A null fragment leaves all four locals null, clearing the listeners on all five views.
		if (Fragment != null) {
			if (mFragmentEditClickListener == null) {
				mFragmentEditClickListener = new PlayGroundClickListener(2);
			}
			mFragmentEditClickListener.fragment = Fragment;
			fragmentEditClickJavaLangObjectNullFragmentEditClickListenerFragment = mFragmentEditClickListener;
			if (mFragmentAppLogoClickListener == null) {
				mFragmentAppLogoClickListener = new PlayGroundClickListener(0);
			}
			mFragmentAppLogoClickListener.fragment = Fragment;
			fragmentAppLogoClickJavaLangObjectNullFragmentAppLogoClickListenerFragment = mFragmentAppLogoClickListener;
			if (mFragmentConversationClickListener == null) {
				mFragmentConversationClickListener = new PlayGroundClickListener(3);
			}
			mFragmentConversationClickListener.fragment = Fragment;
			fragmentConversationClickJavaLangObjectNullFragmentConversationClickListenerFragment = mFragmentConversationClickListener;
			if (mFragmentTitleClickListener == null) {
				mFragmentTitleClickListener = new PlayGroundClickListener(1);
			}
			mFragmentTitleClickListener.fragment = Fragment;
			fragmentTitleClickJavaLangObjectNullFragmentTitleClickListenerFragment = mFragmentTitleClickListener;
		}
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.backIcon.setOnClickListener(fragmentEditClickJavaLangObjectNullFragmentEditClickListenerFragment);
        // The edit listener, built with 2, is shared by backIcon and divider; rightCard gets the
        // one built with 0, subtitleText 3 and titleText 1.
        this.divider.setOnClickListener(fragmentEditClickJavaLangObjectNullFragmentEditClickListenerFragment);
        this.rightCard.setOnClickListener(fragmentAppLogoClickJavaLangObjectNullFragmentAppLogoClickListenerFragment);
        this.subtitleText.setOnClickListener(fragmentConversationClickJavaLangObjectNullFragmentConversationClickListenerFragment);
        this.titleText.setOnClickListener(fragmentTitleClickJavaLangObjectNullFragmentTitleClickListenerFragment);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
