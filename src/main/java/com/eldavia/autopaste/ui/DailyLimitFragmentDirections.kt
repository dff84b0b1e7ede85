/*
 * Supplies the navigation action R.id.dailyLimit_to_subscription, which carries no arguments; the
 * private constructor leaves the companion function as the only way to get it.
 */
package com.eldavia.autopaste.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.eldavia.autopaste.R

class DailyLimitFragmentDirections private constructor() {
  companion object {
    fun dailyLimitToSubscription(): NavDirections =
        ActionOnlyNavDirections(R.id.dailyLimit_to_subscription)
  }
}
