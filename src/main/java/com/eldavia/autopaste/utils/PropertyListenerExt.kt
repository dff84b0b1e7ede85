/*
 * Wrap a PropertyListener or a lambda in an Observable.OnPropertyChangedCallback that forwards the
 * sender and property id unchanged. Each call makes a new callback object, so keep the returned
 * one to remove it later.
 */
@file:JvmName("PropertyListenerKt")

package com.eldavia.autopaste.utils

import androidx.databinding.Observable

inline fun propertyChangedCallback(listener: PropertyListener) =
    object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            listener.onPropertyChanged(sender, propertyId)
        }
    }

inline fun propertyChangedCallback(crossinline listener: (sender: Observable?, propertyId: Int) -> Unit) =
    object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            listener.invoke(sender, propertyId)
        }
    }
