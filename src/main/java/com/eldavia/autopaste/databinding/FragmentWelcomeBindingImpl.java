/*
 * Connects a welcome layout to a WelcomeFragment so that taps on its continue button reach the
 * fragment. The constructor maps the inflated views into a bindings array, passes them to the base
 * binding and marks every flag dirty. setFragment stores the fragment, sets bit 0x1 and asks for a
 * rebind. executeBindings takes the dirty bits under the object's lock, then sets or clears the
 * button's click listener. One OnClickListenerImpl is reused across rebinds and pointed at the
 * current fragment.
 */
package com.eldavia.autopaste.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.WelcomeFragment;

public class FragmentWelcomeBindingImpl extends FragmentWelcomeBinding {

    /**
     * Maps view ids with no binding expression to their slots in the bindings array; slot 0 (root)
     * and slot 1 (button) are absent, which is why the constructor calls setTag(null) on both.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_name, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.conditions, 4);
    }
    /**
     * Created on the first pass with a non-null fragment and reused afterwards, so rebinding does
     * not allocate a new listener.
     */
    public OnClickListenerImpl mFragmentContinueButtonClickedAndroidViewViewOnClickListener;

    public FragmentWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, button and the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (MaterialButton) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The constructor marks all bits dirty, so the first executeBindings runs the listener
        // block even if setFragment is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding bit and 0x1 the fragment bit, so the 0x3 mask in
                // executeBindings matches either one.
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
        boolean variableSet = true;
        // Only the fragment variable is set here. Any other id returns false so the caller knows
        // this binding does not own it.
        if (com.eldavia.autopaste.BR.fragment == variableId) {
            setFragment((WelcomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable WelcomeFragment Fragment) {
        // The field is assigned before the dirty bit is set, so the rebind that follows reads the
        // new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setFragment during this pass sets a
            // fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelcomeFragment fragment = mFragment;

        // Example: setFragment(null) after a real fragment gives dirty 0x1, the expression below
        // yields null, and the button loses its listener.
        if ((dirtyFlags & 0x3L) != 0) {

                // read fragment::onContinueButtonClicked
                View.OnClickListener fragmentContinueButtonClickedAndroidViewViewOnClickListener = (((fragment) != null) ? ((mFragmentContinueButtonClickedAndroidViewViewOnClickListener == null) ? (mFragmentContinueButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentContinueButtonClickedAndroidViewViewOnClickListener).setValue(fragment) : null);


                if ((dirtyFlags & 0x3L) != 0) {

                    this.button.setOnClickListener(fragmentContinueButtonClickedAndroidViewViewOnClickListener);
                }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public WelcomeFragment value;
        /**
         * Returns null for a null fragment, so the button is left with no listener rather than one
         * holding a null target.
         */
        public OnClickListenerImpl setValue(WelcomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Hands the clicked view on to the fragment that setValue stored last.
            this.value.onContinueButtonClicked(view);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
