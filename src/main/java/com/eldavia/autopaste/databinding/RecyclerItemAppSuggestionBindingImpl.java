/*
 * Concrete binding for the app suggestion item, with no variables or expressions. It maps four
 * child views into a five-slot array and passes them to the base. Its dirty-flag cycle only clears
 * its single bit.
 */
package com.eldavia.autopaste.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.R;

public class RecyclerItemAppSuggestionBindingImpl extends RecyclerItemAppSuggestionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices the private constructor casts, so a change here must
        // be matched there. Super takes the views in a different order from the slots: description
        // is slot 3 but the first view argument.
        sViewsWithIds.put(R.id.appLogo, 1);
        sViewsWithIds.put(R.id.appName, 2);
        sViewsWithIds.put(R.id.appDescription, 3);
        sViewsWithIds.put(R.id.getOpenButton, 4);
    }

    public RecyclerItemAppSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0 plus the four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RecyclerItemAppSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (MaterialButton) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing anything, unlike the welcome binding, which
        // returns false for ids it does not own.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flags, which makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
