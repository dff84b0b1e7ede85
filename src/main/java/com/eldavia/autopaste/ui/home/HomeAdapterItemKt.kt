/*
 * Pulls the text entries out of a mixed row list and copies their strings, in list order, into an
 * OrderedSet.
 */
@file:JvmName("HomeAdapterItemKt")

package com.eldavia.autopaste.ui.home

import com.eldavia.autopaste.utils.OrderedSet

val List<HomeAdapterItem>.keyboardItems: List<HomeAdapterItem.KeyboardItem>
    get() {
        // Header and Single rows are dropped; an empty list gives an empty list.
        return filterIsInstance<HomeAdapterItem.KeyboardItem>()
    }

fun List<HomeAdapterItem.KeyboardItem>.toPrefs(): OrderedSet {
    val orderedSet = OrderedSet()
    forEach { orderedSet.add(it.str) }
    return orderedSet
}
