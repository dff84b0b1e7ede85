/*
 * Navigates only if a current destination exists and defines the directions' action; otherwise the
 * call does nothing instead of throwing.
 */
package com.eldavia.autopaste.utils

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

fun NavController.navigateSafe(
    directions: NavDirections,
    navOptions: NavOptions? = null
) {
    currentDestination?.run {
        if (getAction(directions.actionId) != null) {
            navigate(directions, navOptions)
        }
    }
}
