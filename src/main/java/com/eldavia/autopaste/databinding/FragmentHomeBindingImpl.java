/*
 * Implements the home binding: it finds the layout's views, observes the HomeViewModel, and
 * applies the model's menu drawable and four click handlers. Changes are recorded as bits in
 * mDirtyFlags. setVm and a whole-model change set 0x1, a menuDrawable change sets 0x2, and
 * invalidateAll sets 0x4. executeBindings takes and clears these bits under a lock and updates
 * only what they cover, so a drawable-only change leaves the listeners alone. The four listener
 * classes forward clicks to the view model and are cached for reuse across rebinds.
 */
package com.eldavia.autopaste.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldavia.autopaste.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // Maps view ids to slots 6 to 14 of the bindings array. Slots 0 to 5 (root, menu, overlay,
        // close icon, switch button, button) are located by binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.rw_items, 7);
        sViewsWithIds.put(R.id.pro_tip_bubble, 8);
        sViewsWithIds.put(R.id.textView5, 9);
        sViewsWithIds.put(R.id.textView6, 10);
        sViewsWithIds.put(R.id.textView7, 11);
        sViewsWithIds.put(R.id.pro_tip_arrow, 12);
        sViewsWithIds.put(R.id.button_use_without_ads, 13);
        sViewsWithIds.put(R.id.progress_bar, 14);
    }
    /**
     * Created on the first bind with a non-null view model and reused on later binds, with only
     * their target updated.
     */
    public OnClickListenerImpl mSwitchKeyboardListener;
    public OnClickListenerImpl1 mMenuListener;
    public OnClickListenerImpl2 mCloseProTipListener;
    public OnClickListenerImpl3 mNewItemListener;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots, matching indices 0 to 14 read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1: slot 0 is kept for the observed view model registered in setVm.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.view.View) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[14]
            , (com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags mapBindings used to find these views, since their references are now
        // held.
        this.button.setTag(null);
        this.closeProTip.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.menu.setTag(null);
        this.proTipTransparentOverlay.setTag(null);
        this.switchButton.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings set the listeners and the drawable even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the initial all-ones mask with the
                // invalidate bit 0x4, which both masks in executeBindings include.
                mDirtyFlags = 0x4L;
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
        // The vm variable id is the same one passed to notifyPropertyChanged. Any other id
        // returns false.
        if (com.eldavia.autopaste.BR.vm == variableId) {
            setVm((com.eldavia.autopaste.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.eldavia.autopaste.ui.home.HomeViewModel Vm) {
        // Registers Vm as observable field 0 in place of any earlier one, so its property changes
        // come back through onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 marks the whole view model as new; the binding pass runs later through
            // requestRebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.eldavia.autopaste.BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the view model, exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.eldavia.autopaste.ui.home.HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.eldavia.autopaste.ui.home.HomeViewModel Vm, int fieldId) {
        // The whole view model changed
        if (fieldId == com.eldavia.autopaste.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the binding a rebind is needed; any property other than these
            // two returns false and is ignored.
            return true;
        // The menu drawable changed
        } else if (fieldId == com.eldavia.autopaste.BR.menuDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is reset under the same lock the setters and change callbacks use, so bits
            // set during this pass trigger another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.eldavia.autopaste.ui.home.HomeViewModel vm = mVm;
        android.graphics.drawable.Drawable vmGetMenuDrawable = null;
        android.view.View.OnClickListener vmOnSwitchKeyboardClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmOnMenuClickedAndroidViewViewOnClickListener1 = null;
        android.view.View.OnClickListener vmOnCloseProTipAndroidViewViewOnClickListener2 = null;
        android.view.View.OnClickListener vmOnNewItemClickedAndroidViewViewOnClickListener3 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // Any of the three bits means the drawable must be read again; with a null view
                // model it stays null.
                if (vm != null) {
                    // read vm::menuDrawable
                    vmGetMenuDrawable = vm.getMenuDrawable();
                }
                // Listeners depend only on the view model itself, so a menuDrawable-only change
                // skips them, because 0x2 & 0x5 is 0.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (vm != null) {
                        // read vm::onSwitchKeyboardClicked
                        vmOnSwitchKeyboardClickedAndroidViewViewOnClickListener = (((mSwitchKeyboardListener == null) ? (mSwitchKeyboardListener = new OnClickListenerImpl()) : mSwitchKeyboardListener).setValue(vm));
                        // read vm::onMenuClicked
                        vmOnMenuClickedAndroidViewViewOnClickListener1 = (((mMenuListener == null) ? (mMenuListener = new OnClickListenerImpl1()) : mMenuListener).setValue(vm));
                        // read vm::onCloseProTip
                        vmOnCloseProTipAndroidViewViewOnClickListener2 = (((mCloseProTipListener == null) ? (mCloseProTipListener = new OnClickListenerImpl2()) : mCloseProTipListener).setValue(vm));
                        // read vm::onNewItemClicked
                        vmOnNewItemClickedAndroidViewViewOnClickListener3 = (((mNewItemListener == null) ? (mNewItemListener = new OnClickListenerImpl3()) : mNewItemListener).setValue(vm));
                    }
                }
        }
        // Example: after setVm, dirtyFlags is 0x1, and 0x1 & 0x5 is 1, so all five listener slots
        // are rewritten; with a null view model every one is set to null, removing the handlers.
        if ((dirtyFlags & 0x5L) != 0) {

            this.button.setOnClickListener(vmOnNewItemClickedAndroidViewViewOnClickListener3);
            this.closeProTip.setOnClickListener(vmOnCloseProTipAndroidViewViewOnClickListener2);
            this.menu.setOnClickListener(vmOnMenuClickedAndroidViewViewOnClickListener1);
            // The overlay and the close icon share one listener, so a click on either calls
            // onCloseProTip.
            this.proTipTransparentOverlay.setOnClickListener(vmOnCloseProTipAndroidViewViewOnClickListener2);
            this.switchButton.setOnClickListener(vmOnSwitchKeyboardClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passing null clears the menu image when there is no view model.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.menu, vmGetMenuDrawable);
        }
    }
    // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            public com.eldavia.autopaste.ui.home.HomeViewModel value;
            public OnClickListenerImpl setValue(com.eldavia.autopaste.ui.home.HomeViewModel value) {
                this.value = value;
                // A null view model yields no listener; otherwise the same cached object is
                // returned with its target swapped.
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Calls whichever view model the most recent bind supplied.
                this.value.onSwitchKeyboardClicked(arg0);
            }
        }
        public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
            public com.eldavia.autopaste.ui.home.HomeViewModel value;
            public OnClickListenerImpl1 setValue(com.eldavia.autopaste.ui.home.HomeViewModel value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Forwards the menu click to the current view model.
                this.value.onMenuClicked(arg0);
            }
        }
        public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
            public com.eldavia.autopaste.ui.home.HomeViewModel value;
            public OnClickListenerImpl2 setValue(com.eldavia.autopaste.ui.home.HomeViewModel value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Reached from both the close icon and the transparent overlay.
                this.value.onCloseProTip(arg0);
            }
        }
        public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
            public com.eldavia.autopaste.ui.home.HomeViewModel value;
            public OnClickListenerImpl3 setValue(com.eldavia.autopaste.ui.home.HomeViewModel value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Wired to the button view, so a click there creates a new item through the view
                // model.
                this.value.onNewItemClicked(arg0);
            }
        }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.menuDrawable
        flag 2 (0x4L): null
    flag mapping end*/
}
