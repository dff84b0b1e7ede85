/*
 * Wires the keyboard layout's views to a TLKeyboardView so that eight buttons and controls send
 * their clicks to its handler methods. The constructor gathers 24 views from the inflated layout
 * into an array, passes most of them to the superclass, keeps four as fields, and then calls
 * invalidateAll to schedule a first pass. The setters store a variable, set a bit in mDirtyFlags
 * and request a rebind. executeBindings later reads and clears those bits under the object lock.
 * When the view bit or the full-refresh bit is set, it points each reused listener at the current
 * view and attaches it. The view model is registered for change notices, but it only marks its own
 * bit.
 */
package com.eldavia.autopaste.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldavia.autopaste.R;

@SuppressWarnings("unchecked")
public class ViewKeyboardBindingImpl extends ViewKeyboardBinding  {

    /**
     * Maps layout ids to fixed slots 9 through 23 of the bindings array. The private constructor
     * casts by these slot numbers, so a change here must be matched there.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.keyboardAppName, 9);
        sViewsWithIds.put(R.id.keyboardActiveTime, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.backspace, 13);
        sViewsWithIds.put(R.id.settings, 14);
        sViewsWithIds.put(R.id.settingsTitle, 15);
        sViewsWithIds.put(R.id.settingsAutoSendTitle, 16);
        sViewsWithIds.put(R.id.settingsAutoSendSubtitle, 17);
        sViewsWithIds.put(R.id.settingsBlastTitle, 18);
        sViewsWithIds.put(R.id.settingsBlastSubtitle, 19);
        sViewsWithIds.put(R.id.settingsBlastSeekbar, 20);
        sViewsWithIds.put(R.id.ad_layout, 21);
        sViewsWithIds.put(R.id.button_ad, 22);
        sViewsWithIds.put(R.id.progress_bar, 23);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView4;
    /**
     * Slot 5 of the bindings array. Its clicks go to spaceClicked on the bound view.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton spaceButton;
    /**
     * Slot 6. Its clicks go to returnClicked on the bound view.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mboundView6;
    /**
     * Slot 7. Its clicks go to settingsDoneClicked on the bound view.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mboundView7;
    // listeners
    public OnClickListenerImpl mViewSpaceClickedAndroidViewViewOnClickListener;
    /**
     * Like the field above, each listener field stays null until executeBindings first runs with a
     * non-null view. After that it is reused, and only its target view is swapped.
     */
    public OnClickListenerImpl1 mViewReturnClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mViewAutoSendSwitchAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mViewUndoClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mViewSettingsClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl5 mViewSettingsDoneClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl6 mViewDailyLimitCounterClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl7 mViewAddClickedAndroidViewViewOnClickListener;

    /**
     * Asks mapBindings for an array of 24 slots. Slots 9 to 23 are filled by looking up the ids in
     * sViewsWithIds, and slots 0 to 8 are filled from views the layout marks by tag.
     */
    public ViewKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private ViewKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which setViewModel fills at index 0. Each cast
        // must match the type of the view in that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.FrameLayout) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Views found by tag have their tags reset to null once captured, so each such view,
        // including the root at slot 0, ends with no tag.
        this.addItem.setTag(null);
        this.autoSendSwitch.setTag(null);
        this.keyboardDailyLimit.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Slot 4 is kept as a field because its clicks are routed to settingsClicked.
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.spaceButton = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.spaceButton.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.undo.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, which schedules the first
        // listener pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed, so earlier bits are dropped. 0x4 alone is
                // enough because 0x4 & 0x6 is nonzero in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // Called outside the lock, so the lock only guards the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the view-model bit that does not trigger listener work,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the two known variable ids to their setters and returns false for any other id,
     * leaving all state untouched.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.eldavia.autopaste.BR.view == variableId) {
            setView((com.eldavia.autopaste.keyboard.TLKeyboardView) variable);
        }
        else if (com.eldavia.autopaste.BR.viewModel == variableId) {
            setViewModel((com.eldavia.autopaste.keyboard.TLKeyboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view before setting the dirty bit, so the pass that requestRebind schedules
     * reads this value through mView.
     */
    public void setView(@Nullable com.eldavia.autopaste.keyboard.TLKeyboardView View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass reattaches every listener. A
            // null view makes each listener null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.eldavia.autopaste.BR.view);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.eldavia.autopaste.keyboard.TLKeyboardViewModel ViewModel) {
        // Ties local field 0 to this model, so its change notices arrive at onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies outside 0x6. For example, 0x1 & 0x6 is 0, so a rebind caused only by
            // this setter changes no listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.eldavia.autopaste.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.eldavia.autopaste.keyboard.TLKeyboardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.eldavia.autopaste.keyboard.TLKeyboardViewModel ViewModel, int fieldId) {
        // Only a whole-object notice marks the model dirty. A notice for a single property returns
        // false and sets no bit.
        if (fieldId == com.eldavia.autopaste.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during the pass sets
        // fresh bits and schedules another pass, instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.eldavia.autopaste.keyboard.TLKeyboardView view = mView;
        OnClickListenerImpl viewSpaceClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewReturnClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewAutoSendSwitchAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewUndoClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewSettingsClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 viewSettingsDoneClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 viewDailyLimitCounterClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 viewAddClickedAndroidViewViewOnClickListener = null;

        // Example: after setView the flags are 0x2, and 0x2 & 0x6 is 0x2, so listeners are built.
        // After only setViewModel the flags are 0x1, and the block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view every local stays null, so the block below detaches all eight
                // listeners.
                if (view != null) {
                    // read view::spaceClicked
                    viewSpaceClickedAndroidViewViewOnClickListener = (((mViewSpaceClickedAndroidViewViewOnClickListener == null) ? (mViewSpaceClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewSpaceClickedAndroidViewViewOnClickListener).setValue(view));
                    // read view::returnClicked
                    viewReturnClickedAndroidViewViewOnClickListener = (((mViewReturnClickedAndroidViewViewOnClickListener == null) ? (mViewReturnClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewReturnClickedAndroidViewViewOnClickListener).setValue(view));
                    // read view::autoSendSwitch
                    viewAutoSendSwitchAndroidViewViewOnClickListener = (((mViewAutoSendSwitchAndroidViewViewOnClickListener == null) ? (mViewAutoSendSwitchAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewAutoSendSwitchAndroidViewViewOnClickListener).setValue(view));
                    // read view::undoClicked
                    viewUndoClickedAndroidViewViewOnClickListener = (((mViewUndoClickedAndroidViewViewOnClickListener == null) ? (mViewUndoClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewUndoClickedAndroidViewViewOnClickListener).setValue(view));
                    // read view::settingsClicked
                    viewSettingsClickedAndroidViewViewOnClickListener = (((mViewSettingsClickedAndroidViewViewOnClickListener == null) ? (mViewSettingsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewSettingsClickedAndroidViewViewOnClickListener).setValue(view));
                    // read view::settingsDoneClicked
                    viewSettingsDoneClickedAndroidViewViewOnClickListener = (((mViewSettingsDoneClickedAndroidViewViewOnClickListener == null) ? (mViewSettingsDoneClickedAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewSettingsDoneClickedAndroidViewViewOnClickListener).setValue(view));
                    // read view::dailyLimitCounterClicked
                    viewDailyLimitCounterClickedAndroidViewViewOnClickListener = (((mViewDailyLimitCounterClickedAndroidViewViewOnClickListener == null) ? (mViewDailyLimitCounterClickedAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewDailyLimitCounterClickedAndroidViewViewOnClickListener).setValue(view));
                    // read view::addClicked
                    viewAddClickedAndroidViewViewOnClickListener = (((mViewAddClickedAndroidViewViewOnClickListener == null) ? (mViewAddClickedAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewAddClickedAndroidViewViewOnClickListener).setValue(view));
                }
        }
        // Uses the same mask as above, so a pass that changed no listener leaves the views alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.addItem.setOnClickListener(viewAddClickedAndroidViewViewOnClickListener);
            this.autoSendSwitch.setOnClickListener(viewAutoSendSwitchAndroidViewViewOnClickListener);
            this.keyboardDailyLimit.setOnClickListener(viewDailyLimitCounterClickedAndroidViewViewOnClickListener);
            // mboundView4 opens settings, mboundView6 sends return, and mboundView7 closes
            // settings.
            this.mboundView4.setOnClickListener(viewSettingsClickedAndroidViewViewOnClickListener);
            this.spaceButton.setOnClickListener(viewSpaceClickedAndroidViewViewOnClickListener);
            this.undo.setOnClickListener(viewUndoClickedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(viewReturnClickedAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(viewSettingsDoneClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view that receives the forwarded click. setValue reassigns it on each pass that has
         * a non-null view.
         */
        public com.eldavia.autopaste.keyboard.TLKeyboardView value;
        public OnClickListenerImpl setValue(com.eldavia.autopaste.keyboard.TLKeyboardView value) {
            this.value = value;
            // Returns null for a null view. The caller then attaches null instead of a listener
            // whose onClick would dereference a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to spaceClicked on the bound keyboard view.
            this.value.onSpaceClicked(arg0); 
        }
    }
    /**
     * Same pattern as the class above, forwarding to returnClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.eldavia.autopaste.keyboard.TLKeyboardView value;
        public OnClickListenerImpl1 setValue(com.eldavia.autopaste.keyboard.TLKeyboardView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onReturnClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to autoSendSwitch. It is attached to the auto-send switch.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.eldavia.autopaste.keyboard.TLKeyboardView value;
        public OnClickListenerImpl2 setValue(com.eldavia.autopaste.keyboard.TLKeyboardView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAutoSendSwitch(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to undoClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.eldavia.autopaste.keyboard.TLKeyboardView value;
        public OnClickListenerImpl3 setValue(com.eldavia.autopaste.keyboard.TLKeyboardView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUndoClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to settingsClicked.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public com.eldavia.autopaste.keyboard.TLKeyboardView value;
        public OnClickListenerImpl4 setValue(com.eldavia.autopaste.keyboard.TLKeyboardView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSettingsClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to settingsDoneClicked.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        public com.eldavia.autopaste.keyboard.TLKeyboardView value;
        public OnClickListenerImpl5 setValue(com.eldavia.autopaste.keyboard.TLKeyboardView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSettingsDoneClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to dailyLimitCounterClicked. It is attached to keyboardDailyLimit.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        public com.eldavia.autopaste.keyboard.TLKeyboardView value;
        public OnClickListenerImpl6 setValue(com.eldavia.autopaste.keyboard.TLKeyboardView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDailyLimitCounterClicked(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to addClicked. It is attached to addItem.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        public com.eldavia.autopaste.keyboard.TLKeyboardView value;
        public OnClickListenerImpl7 setValue(com.eldavia.autopaste.keyboard.TLKeyboardView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddClicked(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): view
        flag 2 (0x4L): null
    flag mapping end*/
}
