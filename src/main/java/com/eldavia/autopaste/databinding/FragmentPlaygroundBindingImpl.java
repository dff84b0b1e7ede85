/*
 * Binds the playground layout to PlayGroundFragment. It finds the views by tag and by id, then
 * installs four reusable PlayGroundClickListener instances that point at the fragment. setFragment
 * and invalidateAll set dirty bits and request a rebind. executeBindings takes and clears those
 * bits under the lock and reinstalls every listener, all of them null when there is no fragment.
 * The binding observes no fields, so only those two calls ever mark it dirty.
 */
package com.eldavia.autopaste.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.PlayGroundFragment;

import app.databinding.PlayGroundClickListener;

/**
 * Binding for the playground, whose only variable is the fragment. The five tagged views get
 * PlayGroundClickListener cases: the switch card 0, the enable-keyboard text 1, the overlay and
 * the close icon 2, the done text 3.
 */
public class FragmentPlaygroundBindingImpl extends FragmentPlaygroundBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 6 to 15; mapBindings fills slots 0 to 5 from the layout's
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView3, 6);
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.materialCardView2, 8);
        sViewsWithIds.put(R.id.play_ground_edit_text, 9);
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.textView5, 11);
        sViewsWithIds.put(R.id.pro_tip_arrow, 12);
        sViewsWithIds.put(R.id.pro_tip_bubble, 13);
        sViewsWithIds.put(R.id.textView6, 14);
        sViewsWithIds.put(R.id.textView7, 15);
    }
    /**
     * One listener per case, created on the first bind that has a fragment and reused afterwards;
     * later binds only re-point its fragment.
     */
    private PlayGroundClickListener mSwitchListener;
    private PlayGroundClickListener mEnableKeyboardListener;
    private PlayGroundClickListener mCloseProTipListener;
    private PlayGroundClickListener mDoneListener;

    public FragmentPlaygroundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, one past the highest index, 15, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentPlaygroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[10]
            , (MaterialCardView) bindings[8]
            , (EditText) bindings[9]
            , (View) bindings[12]
            , (MaterialCardView) bindings[13]
            , (View) bindings[3]
            , (MaterialCardView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        // Clears the tags mapBindings matched so they do not stay on the views; setRootTag then
        // ties the root view to this binding.
        this.closeProTip.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.proTipTransparentOverlay.setTag(null);
        this.switchButton.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // Sets the null bit, so the first executeBindings runs the listener step even before a
        // fragment arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x2, the bit that makes every binding step run
                // again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.fragment (9) is accepted; false tells the caller that this layout has no
        // variable with that id.
        boolean variableSet = true;
        if (com.eldavia.autopaste.BR.fragment == variableId) {
            setFragment((PlayGroundFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable PlayGroundFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable fragment property; requestRebind schedules
        // executeBindings instead of running it.
        notifyPropertyChanged(com.eldavia.autopaste.BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are zeroed under the lock, a setFragment that arrives during this pass
        // sets a new bit and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayGroundFragment fragment = mFragment;
        PlayGroundClickListener switchListener = null;
        PlayGroundClickListener enableKeyboardListener = null;
        PlayGroundClickListener closeProTipListener = null;
        PlayGroundClickListener doneListener = null;

        // The 0x3 mask covers the fragment bit 0x1 and the invalidation bit 0x2. Example: after
        // setFragment(f) the flags are 0x1, the test passes, and all four listeners point at f.
        if ((dirtyFlags & 0x3L) != 0) {
                if (fragment != null) {
                    switchListener = mSwitchListener == null ? (mSwitchListener = new PlayGroundClickListener(0)) : mSwitchListener;
                    switchListener.fragment = fragment;
                    enableKeyboardListener = mEnableKeyboardListener == null ? (mEnableKeyboardListener = new PlayGroundClickListener(1)) : mEnableKeyboardListener;
                    enableKeyboardListener.fragment = fragment;
                    closeProTipListener = mCloseProTipListener == null ? (mCloseProTipListener = new PlayGroundClickListener(2)) : mCloseProTipListener;
                    closeProTipListener.fragment = fragment;
                    doneListener = mDoneListener == null ? (mDoneListener = new PlayGroundClickListener(3)) : mDoneListener;
                    doneListener.fragment = fragment;
                }
        }
        // When fragment is null every local stays null, so these calls remove the listeners
        // installed by an earlier bind.
        if ((dirtyFlags & 0x3L) != 0) {
            this.switchButton.setOnClickListener(switchListener);
            this.textView2.setOnClickListener(enableKeyboardListener);
            this.closeProTip.setOnClickListener(closeProTipListener);
            // The overlay and the close icon share the case-2 listener, so a click on either runs
            // the same case.
            this.proTipTransparentOverlay.setOnClickListener(closeProTipListener);
            this.textView.setOnClickListener(doneListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
