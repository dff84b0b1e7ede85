/*
 * Exercises the daily free-item counter kept in shared preferences. It covers when the next reset
 * falls, when a decrement is allowed or refused, the reset work a decrement schedules, and the
 * reset itself. Premium state comes from a test state on the purchases instance. The remote count
 * is changed by writing into Firebase Remote Config's defaults. updates records every value passed
 * to the listener.
 */
package com.eldavia.autopaste

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.eldavia.autopaste.managers.DailyLimitListener
import com.eldavia.autopaste.managers.DailyLimitManager
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.RemoteConfigManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.services.DailyLimitAlarmService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class DailyLimitManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = SharedPrefsManager.getInstance(app)
    private val updates = mutableListOf<Int>()
    private val listener = object : DailyLimitListener {
        override fun dailyLimitUpdated(newValue: Int) { updates += newValue }
        override fun dailyLimitEnabled(isEnabled: Boolean) {}
    }

    private fun setPremium(vararg subscriptions: String) {
        // refresh() rereads the premium state, and idling the main looper lets its result land
        // before the next check.
        Purchases.sharedInstance.setTestState(activeSubscriptions = subscriptions.toSet())
        PremiumManager.getInstance(app).refresh()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Time from now to the next reset, with the clock reading [h]:[m]:[s].[ms] in the local zone. */
    private fun nextResetAt(h: Int, m: Int, s: Int, ms: Int): Long {
        val saved = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        // The offset is the wanted local time of day minus now's UTC time of day (now modulo one
        // day), so the local clock reads exactly h:m:s.ms; for UTC 10:00 and 8:59:59.500 it is
        // -3,600,500 ms.
        TimeZone.setDefault(SimpleTimeZone((((h * 60 + m) * 60 + s) * 1000 + ms - now % 86_400_000).toInt(), "test"))
        try {
            return DailyLimitManager.getNextResetDate().time - now
        } finally {
            // Restoring the default zone in finally keeps the fake zone away from later code.
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun nextResetIsTheComingNineOClock() {
        assertTrue(nextResetAt(8, 59, 59, 500) in 1..500)
        // Exactly at nine, the next reset is a full day ahead; the range also allows up to one
        // second less.
        assertTrue(nextResetAt(9, 0, 0, 0) in 86_399_000..86_400_000)
    }

    @Test
    fun lastItemSchedulesTheResetAtNineThatRestoresTheCountAndAnnouncesIt() {
        // A synchronous executor lets the test driver run the enqueued work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        prefs.set(1, "dailyLimit")
        assertTrue(DailyLimitManager.onDecrement(app, listener))
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("resetDailyLimit").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // The work's initial delay must match the time left until the next reset to within 5 s.
        assertTrue(abs(DailyLimitManager.getNextResetDate().time - System.currentTimeMillis() - work.initialDelayMillis) < 5_000)

        assertFalse(DailyLimitManager.onDecrement(app, listener)) // at 0 the click is refused
        // Both decrements, the allowed one and the refused one, report 0 to the listener.
        assertEquals(listOf(0, 0), updates)
        assertEquals(0, prefs.int("dailyLimit"))

        // Marking the delay met runs the worker now; it restores the remote free count and starts
        // the alarm service.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        assertEquals(RemoteConfigManager.freeDailyItem(), prefs.int("dailyLimit"))
        assertEquals(DailyLimitAlarmService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun limitIsOffForPremiumAndAtMinusOne() {
        prefs.set(0, "dailyLimit")
        setPremium("premium")
        try {
            assertTrue(DailyLimitManager.onDecrement(app, listener))
        } finally {
            // finally clears the subscriptions, so the premium state doesn't outlast this step.
            setPremium()
        }
        assertFalse(DailyLimitManager.onDecrement(app, listener))

        // The remote count read as -1.
        val config = FirebaseRemoteConfig.getInstance()
        // The defaults map is private, so reflection replaces it with a copy that holds -1 for the
        // remote count key.
        val defaults = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        defaults.set(config, defaults.get(config) as Map<String, String> + ("daily_free_items_count_android" to "-1"))
        assertTrue(DailyLimitManager.onDecrement(app, listener))
        assertEquals(0, prefs.int("dailyLimit"))
        assertEquals(listOf(0), updates)
    }

    @Test
    fun resetComesOnceThePastDateIsReachedButNotForTheEpoch() {
        prefs.set(0, "dailyLimit")
        prefs.set(Date(0L), "dailyLimitResetDateKey")
        // A stored epoch date leaves the count untouched, even though it lies in the past.
        DailyLimitManager.resetDailyLimitIfNeeded(false, prefs)
        assertEquals(0, prefs.int("dailyLimit"))

        prefs.set(Date(System.currentTimeMillis() - 1_000), "dailyLimitResetDateKey")
        DailyLimitManager.resetDailyLimitIfNeeded(false, prefs)
        assertEquals(RemoteConfigManager.freeDailyItem(), prefs.int("dailyLimit"))
        // A completed reset also stores the next reset date.
        assertEquals(DailyLimitManager.getNextResetDate(), prefs.date("dailyLimitResetDateKey"))

        // A click once the reset is due, with no init in between, counts from the restored limit.
        prefs.set(1, "dailyLimit")
        prefs.set(Date(System.currentTimeMillis() - 1_000), "dailyLimitResetDateKey")
        assertTrue(DailyLimitManager.onDecrement(app, listener))
        assertEquals(RemoteConfigManager.freeDailyItem() - 1, prefs.int("dailyLimit"))
    }
}
