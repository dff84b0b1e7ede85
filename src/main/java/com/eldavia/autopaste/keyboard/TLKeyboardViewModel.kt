/*
 * Holds the keyboard item strings as a bindable property, and assigning items notifies bound views
 * through BR.items. Callbacks are added on resume; on pause they are removed and onCleared is
 * called.
 */
package com.eldavia.autopaste.keyboard

import androidx.databinding.Bindable
import androidx.databinding.Observable
import com.eldavia.autopaste.BR
import com.eldavia.autopaste.base.BaseViewModel

/**
 * Holds the keyboard items for data binding.
 */
class TLKeyboardViewModel : BaseViewModel() {

    @Bindable
    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.items)
        }

    override fun onResume(callback: Observable.OnPropertyChangedCallback?) {
        addOnPropertyChangedCallback(callback)
    }

    override fun onPause(callback: Observable.OnPropertyChangedCallback?) {
        removeOnPropertyChangedCallback(callback)
        onCleared()
    }
}
