/*
 * Sealed row types for the home list: a header with counter and edit state, text entries, and a
 * stateless singleton row.
 */
package com.eldavia.autopaste.ui.home

sealed class HomeAdapterItem {
    data class Header (
        val counterText: String,
        val editEnabled: Boolean,
        val editLabel: String?,
        val editColor: Int
    ): HomeAdapterItem()

    data class KeyboardItem(val str: String): HomeAdapterItem()

    object Single: HomeAdapterItem()
}
