/*
 * Single-method receiver of data binding property-change notifications, adapted by
 * propertyChangedCallback.
 */
package com.eldavia.autopaste.utils

import androidx.databinding.Observable

interface PropertyListener {

    fun onPropertyChanged(sender: Observable?, propertyId: Int)
}
