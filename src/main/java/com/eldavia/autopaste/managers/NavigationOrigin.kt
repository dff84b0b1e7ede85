/*
 * Fixed set of origins that a navigation can be tagged with.
 */
package com.eldavia.autopaste.managers

sealed class NavigationOrigin {
    object None : NavigationOrigin()
    object EnableKeyboard : NavigationOrigin()
    object HomeMenu : NavigationOrigin()
}
