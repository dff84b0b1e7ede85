/*
 * Enforces a daily click quota for non-premium users. The free count and an on/off switch come
 * from remote config, and the remaining count and next reset time are kept in shared preferences.
 * init waits for a premium refresh and then reports through the listener. Each onDecrement first
 * applies any overdue reset, then spends a click or refuses it, and at zero schedules a background
 * reset for the next 9:00.
 */
package com.eldavia.autopaste.managers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object DailyLimitManager {

    /**
     * Returns the time left until the stored reset as a Calendar whose timeInMillis is that
     * duration, not a date. A missing or already past reset date gives 0.
     */
    fun getDateBeforeReset(context: Context): Calendar {
        val sharedPrefsManager = SharedPrefsManager.getInstance(context)
        val dateInMilli = sharedPrefsManager.date("dailyLimitResetDateKey", 0L).time - Date().time
        val cal = Calendar.getInstance()
        cal.timeInMillis = dateInMilli.coerceAtLeast(0)
        return cal
    }

    // Next reset is at 9:00, today if that is still ahead, otherwise tomorrow
    fun getNextResetDate(): Date {
        val currentTimeInMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar[Calendar.HOUR_OF_DAY] = 9
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // A 9:00 that is now or already past rolls to tomorrow; at 08:59:59.500 it is still today.
        if (calendar.timeInMillis <= currentTimeInMillis) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return calendar.time
    }

    /**
     * The listener is only called after the premium refresh completes, so the answer is never
     * synchronous. A premium user also forces a reset to the full free count here.
     */
    fun init(context: Context, listener: DailyLimitListener) {
        val premiumManager = PremiumManager.getInstance(context)
        val defaultDailyLimit = RemoteConfigManager.freeDailyItem()
        premiumManager.refresh {
            val sharedPrefs = SharedPrefsManager.getInstance(context)
            val premium = premiumManager.isPremium()
            listener.dailyLimitEnabled(isFeatureEnabled(premium, defaultDailyLimit))
            resetDailyLimitIfNeeded(premium, sharedPrefs)
            if (isFeatureEnabled(premium, defaultDailyLimit)) {
                listener.dailyLimitUpdated(sharedPrefs.int("dailyLimit", defaultDailyLimit))
            }
        }
    }

    fun onDecrement(context: Context, listener: DailyLimitListener): Boolean {
        val premiumManager = PremiumManager.getInstance(context)
        val sharedPrefs = SharedPrefsManager.getInstance(context)
        val defaultDailyLimit = RemoteConfigManager.freeDailyItem()
        // A reset that came due while the process stayed alive restores the count before this click.
        resetDailyLimitIfNeeded(false, sharedPrefs)
        val currentValue = sharedPrefs.int("dailyLimit", defaultDailyLimit)
        val enabled = premiumManager.isPremium()
        var isPermittedToClick = true
        // A remote limit of -1 or a premium user skips all bookkeeping, and the click is always
        // permitted.
        if (defaultDailyLimit != -1 && !enabled) {
            // Every counted click moves the stored reset time to the coming 9:00.
            sharedPrefs.set(getNextResetDate(), "dailyLimitResetDateKey")
            if (currentValue != 0) {
                val newValue = currentValue - 1
                sharedPrefs.set(newValue, "dailyLimit")
                listener.dailyLimitUpdated(newValue)
                // For example, a stored count of 1 at 20:00 becomes 0, and the worker is delayed
                // by about 13 hours. REPLACE keeps only one pending job under this name.
                if (newValue == 0) {
                    val dateDiff = getNextResetDate().time - System.currentTimeMillis()
                    val resetDailyLimit = OneTimeWorkRequest.Builder(ResetDailyLimitWorker::class.java)
                        .setInitialDelay(dateDiff, TimeUnit.MILLISECONDS)
                        .build()
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork("resetDailyLimit", ExistingWorkPolicy.REPLACE, resetDailyLimit)
                }
            } else {
                // At zero the click is refused, and the unchanged count is reported again.
                isPermittedToClick = false
                listener.dailyLimitUpdated(currentValue)
            }
        }
        return isPermittedToClick
    }

    private fun isFeatureEnabled(premium: Boolean, defaultDailyLimit: Int): Boolean {
        return defaultDailyLimit != -1 && !premium
    }

    /**
     * A stored date equal to epoch 0 never triggers a time-based reset, but premium always does. A
     * reset rewrites both the next 9:00 reset time and the full free count.
     */
    fun resetDailyLimitIfNeeded(isPremium: Boolean, sharedPref: SharedPrefsManager) {
        val dailyLimitResetDate = sharedPref.date("dailyLimitResetDateKey")
        if ((dailyLimitResetDate != Date(0L) && System.currentTimeMillis() > dailyLimitResetDate.time) || isPremium) {
            sharedPref.set(getNextResetDate(), "dailyLimitResetDateKey")
            sharedPref.set(RemoteConfigManager.freeDailyItem(), "dailyLimit")
        }
    }

    /**
     * Restores the full free count without touching the reset date and regardless of premium
     * status.
     */
    fun resetDailyLimitIfNeededDirectly(context: Context) {
        val sharedPref = SharedPrefsManager.getInstance(context)
        sharedPref.set(RemoteConfigManager.freeDailyItem(), "dailyLimit")
    }
}
