/*
 * Holds one app-wide navigation origin, which is only reset explicitly.
 */
package com.eldavia.autopaste.managers

object NavigationManager {
    var navigationOrigin: NavigationOrigin = NavigationOrigin.None

    fun resetNavigationOrigin() {
        navigationOrigin = NavigationOrigin.None
    }
}
