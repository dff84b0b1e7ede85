/*
 * Implements the enable-keyboard binding: it locates the layout's views, records which inputs
 * changed as bits in mDirtyFlags, and applies those changes as click listeners on the button and
 * the done view. setFragment and invalidateAll set bits and request a rebind. executeBindings
 * later takes and clears the mask under a lock, then wires each listener to the current fragment.
 * Two small listener classes forward clicks to the fragment and are cached, so each rebind reuses
 * the same objects.
 */
package com.eldavia.autopaste.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldavia.autopaste.R;

public class FragmentEnableKeyboardBindingImpl extends FragmentEnableKeyboardBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // Maps view ids to slots in the bindings array that mapBindings fills. Slots 0 to 2 (root,
        // button, done) are not listed here and are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.step_one_num, 4);
        sViewsWithIds.put(R.id.step_one_label, 5);
        sViewsWithIds.put(R.id.step_two_num, 6);
        sViewsWithIds.put(R.id.step_two_label, 7);
        sViewsWithIds.put(R.id.step_two_switch, 8);
        sViewsWithIds.put(R.id.step_two_disclaimer, 9);
        sViewsWithIds.put(R.id.mandatory_disclaimer, 10);
    }
    /**
     * Cached listener instances, created on the first bind with a non-null fragment and reused
     * afterwards.
     */
    public OnClickListenerImpl mOpenSettingsListener;
    public OnClickListenerImpl1 mDoneListener;

    public FragmentEnableKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, one for each index 0 to 10 that the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FragmentEnableKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable objects are registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags used to locate these views now that the references are held.
        this.button.setTag(null);
        this.done.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the invalidate bit, so the first executeBindings applies listeners even before any
        // fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value with only the invalidate
                // bit 0x2, which still triggers every binding because executeBindings tests mask
                // 0x3.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The fragment variable id is the same one passed to notifyPropertyChanged. Any other
        // id returns false.
        if (com.eldavia.autopaste.BR.fragment == variableId) {
            setFragment((com.eldavia.autopaste.ui.EnableKeyboardFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.eldavia.autopaste.ui.EnableKeyboardFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed; the rebind request runs executeBindings
            // later, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.eldavia.autopaste.BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is read and reset under the same lock the setters use, so a change arriving
        // during binding sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.eldavia.autopaste.ui.EnableKeyboardFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentOnOpenSettingsButtonClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentOnDoneButtonClickedAndroidViewViewOnClickListener1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment both listeners stay null, so the setOnClickListener calls
                // below remove any earlier handlers.
                if (fragment != null) {
                    // read fragment::onOpenSettingsButtonClicked
                    fragmentOnOpenSettingsButtonClickedAndroidViewViewOnClickListener = (((mOpenSettingsListener == null) ? (mOpenSettingsListener = new OnClickListenerImpl()) : mOpenSettingsListener).setValue(fragment));
                    // read fragment::onDoneButtonClicked
                    fragmentOnDoneButtonClickedAndroidViewViewOnClickListener1 = (((mDoneListener == null) ? (mDoneListener = new OnClickListenerImpl1()) : mDoneListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setFragment, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
            // views get listeners that call the new fragment.
            this.button.setOnClickListener(fragmentOnOpenSettingsButtonClickedAndroidViewViewOnClickListener);
            this.done.setOnClickListener(fragmentOnDoneButtonClickedAndroidViewViewOnClickListener1);
        }
    }
    // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            public com.eldavia.autopaste.ui.EnableKeyboardFragment value;
            public OnClickListenerImpl setValue(com.eldavia.autopaste.ui.EnableKeyboardFragment value) {
                this.value = value;
                // Returns null for a null fragment so the view gets no listener; otherwise returns
                // this same object with its target updated.
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // value is the fragment supplied by the most recent bind.
                this.value.onOpenSettingsButtonClicked(arg0);
            }
        }
        public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
            public com.eldavia.autopaste.ui.EnableKeyboardFragment value;
            public OnClickListenerImpl1 setValue(com.eldavia.autopaste.ui.EnableKeyboardFragment value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Forwards the click to whichever fragment the last bind set.
                this.value.onDoneButtonClicked(arg0);
            }
        }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
