package com.eldavia.autopaste.keyboard

import android.view.View

/**
 * Used to notify when a key is pressed.
 */
interface KeyboardListener {
    /**
     * index is the key's position in the list and count the total number of values.
     */
    fun itemClicked(value: String, index: Int, count: Int)
    fun placeholderClicked()
    fun displayTooltip(view: View)
}
