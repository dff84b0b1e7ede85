/*
 * Closed set of two focus origins, so a when over FocusOrigin needs no else branch.
 */
package com.eldavia.autopaste.ui

sealed class FocusOrigin {
    object FromSwitchKeyboard : FocusOrigin()
    object None : FocusOrigin()
}
