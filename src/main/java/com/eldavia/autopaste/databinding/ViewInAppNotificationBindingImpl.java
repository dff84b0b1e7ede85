/*
 * Renders two notification slots, the current one and a previous one, from an
 * InAppNotificationViewModel and keeps them in step with its property changes. setViewModel
 * registers the model as observed slot 0, so its change callbacks reach onFieldChange.
 * onFieldChange turns each property id into a bit of mDirtyFlags and asks for a rebind.
 * executeBindings takes and clears those bits under the lock, reads only the model properties
 * whose bits are set, then writes the matching titles, bodies, visibilities and click listener.
 * Bit 0x20 from invalidateAll and bit 0x1 from a new model or an all-properties change are in
 * every group mask, so either one refreshes every view.
 */
package com.eldavia.autopaste.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eldavia.autopaste.managers.inappnotification.InAppNotificationViewModel;
import com.eldavia.autopaste.managers.inappnotification.InAppNotificationsViewModelLogic;

public class ViewInAppNotificationBindingImpl extends ViewInAppNotificationBinding  {

    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final TextView previousNotificationTitle;
    @NonNull
    public final TextView previousNotificationBody;
    @NonNull
    public final TextView notificationTitle;
    @NonNull
    public final TextView notificationBody;
    // variables
    public OnClickListenerImpl mViewModelOnClickNotificationAndroidViewViewOnClickListener;

    public ViewInAppNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so all six views are found by their binding tags. Slot 0 is the root
        // and slot 1 is previousNotification, with its title and body in 2 and 3. Slot 4 is
        // foregroundNotification, with its title and body in 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private ViewInAppNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the view model registered in setViewModel.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            );
        this.foregroundNotification.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previousNotificationTitle = (TextView) bindings[2];
        this.previousNotificationTitle.setTag(null);
        this.previousNotificationBody = (TextView) bindings[3];
        this.previousNotificationBody.setTag(null);
        this.notificationTitle = (TextView) bindings[5];
        this.notificationTitle.setTag(null);
        this.notificationBody = (TextView) bindings[6];
        this.notificationBody.setTag(null);
        this.previousNotification.setTag(null);
        setRootTag(root);
        // The first pass is scheduled with bit 0x20, so every view is written even before a model
        // is set: null text, INVISIBLE containers and no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops the individual bits, which is harmless
                // because 0x20 alone passes every mask in executeBindings.
                mDirtyFlags = 0x20L;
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
        // The viewModel variable id is the same id sent by notifyPropertyChanged. Any
        // other id is rejected.
        if (com.eldavia.autopaste.BR.viewModel == variableId) {
            setViewModel((InAppNotificationViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InAppNotificationViewModel ViewModel) {
        // Moves the slot 0 observer from the previous model to this one, or removes it when
        // ViewModel is null, before the field is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every group mask, so a new model makes every property be read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.eldavia.autopaste.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((InAppNotificationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A true result tells the base class the change matters and a rebind follows. A property id
     * not listed here returns false and leaves the views unchanged.
     */
    private boolean onChangeViewModel(InAppNotificationViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == com.eldavia.autopaste.BR._all) {
            // An all-properties change sets the same bit as replacing the model, so every view
            // group is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // previousNotificationVisible
        else if (fieldId == com.eldavia.autopaste.BR.previousNotificationVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // previousNotification
        else if (fieldId == com.eldavia.autopaste.BR.previousNotification) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // notificationVisible
        else if (fieldId == com.eldavia.autopaste.BR.notificationVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // notification
        else if (fieldId == com.eldavia.autopaste.BR.notification) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence viewModelPreviousNotificationTitle = null;
        InAppNotificationsViewModelLogic viewModelPreviousNotification = null;
        View.OnClickListener viewModelOnClickNotificationAndroidViewViewOnClickListener = null;
        int viewModelPreviousNotificationVisibleViewVISIBLEViewINVISIBLE = 0;
        InAppNotificationsViewModelLogic viewModelNotification = null;
        int viewModelNotificationVisibleViewVISIBLEViewINVISIBLE = 0;
        CharSequence viewModelPreviousNotificationBody = null;
        InAppNotificationViewModel viewModel = mViewModel;
        CharSequence viewModelNotificationTitle = null;
        CharSequence viewModelNotificationBody = null;
        boolean viewModelPreviousNotificationVisible = false;
        boolean viewModelNotificationVisible = false;

        // 0x3f covers bits 0 to 5: the model, its four properties and the invalidate bit. With
        // none of them set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x25 is model, previousNotification and invalidate. For example, a
            // previousNotificationVisible change sets only 0x2, and 0x2 & 0x25 is 0, so the
            // previous title and body are not read again.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.previousNotification
                    viewModelPreviousNotification = viewModel.getPreviousNotification();
                }

                // With no model or no previous notification, title and body stay null and are
                // written as null below.
                if (viewModelPreviousNotification != null) {
                    // read viewModel.previousNotification.title
                    viewModelPreviousNotificationTitle = viewModelPreviousNotification.getTitle();
                    // read viewModel.previousNotification.body
                    viewModelPreviousNotificationBody = viewModelPreviousNotification.getBody();
                }
            }
            // 0x31 is model, notification and invalidate, the inputs of the current notification's
            // title and body.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.notification
                    viewModelNotification = viewModel.getNotification();
                }

                if (viewModelNotification != null) {
                    // read viewModel.notification.title
                    viewModelNotificationTitle = viewModelNotification.getTitle();
                    // read viewModel.notification.body
                    viewModelNotificationBody = viewModelNotification.getBody();
                }
            }
            // 0x21 is model and invalidate only, because the listener depends on nothing but which
            // model is set. One OnClickListenerImpl is created lazily and pointed at the current
            // model again on later passes.
            if ((dirtyFlags & 0x21L) != 0 && viewModel != null) {
                    // read viewModel.onClickNotification(android.view.View)
                    viewModelOnClickNotificationAndroidViewViewOnClickListener = (((mViewModelOnClickNotificationAndroidViewViewOnClickListener == null) ? (mViewModelOnClickNotificationAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickNotificationAndroidViewViewOnClickListener).setValue(viewModel));
            }
            // 0x23 is model, previousNotificationVisible and invalidate.
            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.previousNotificationVisible
                    viewModelPreviousNotificationVisible = viewModel.getPreviousNotificationVisible();
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(viewModelPreviousNotificationVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.previousNotificationVisible ? View.VISIBLE : View.INVISIBLE
                    viewModelPreviousNotificationVisibleViewVISIBLEViewINVISIBLE = ((viewModelPreviousNotificationVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // 0x29 is model, notificationVisible and invalidate. A false value, including the case
            // of no model, maps to INVISIBLE, which hides the container but keeps its layout
            // space.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.notificationVisible
                    viewModelNotificationVisible = viewModel.getNotificationVisible();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelNotificationVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.notificationVisible ? View.VISIBLE : View.INVISIBLE
                    viewModelNotificationVisibleViewVISIBLEViewINVISIBLE = ((viewModelNotificationVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // All writes follow the reads, and each is guarded by the same mask as its read, so a view
        // is touched only when one of its inputs may have changed.
        if ((dirtyFlags & 0x21L) != 0) {
            this.foregroundNotification.setOnClickListener(viewModelOnClickNotificationAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.foregroundNotification.setVisibility(viewModelNotificationVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.previousNotificationTitle, viewModelPreviousNotificationTitle);
            TextViewBindingAdapter.setText(this.previousNotificationBody, viewModelPreviousNotificationBody);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.notificationTitle, viewModelNotificationTitle);
            TextViewBindingAdapter.setText(this.notificationBody, viewModelNotificationBody);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.previousNotification.setVisibility(viewModelPreviousNotificationVisibleViewVISIBLEViewINVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public InAppNotificationViewModel value;
        public OnClickListenerImpl setValue(InAppNotificationViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener rather than one
            // whose onClick would have no model to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model that was current at the last binding pass.
            this.value.onClickNotification(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.previousNotificationVisible
        flag 2 (0x4L): viewModel.previousNotification
        flag 3 (0x8L): viewModel.notificationVisible
        flag 4 (0x10L): viewModel.notification
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.previousNotificationVisible ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.previousNotificationVisible ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.notificationVisible ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): viewModel.notificationVisible ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
