/*
 * Callbacks for changes to the daily limit value and to whether the limit is enabled.
 */
package com.eldavia.autopaste.managers

interface DailyLimitListener {
  fun dailyLimitUpdated(newValue: Int)
  fun dailyLimitEnabled(isEnabled: Boolean)
}
