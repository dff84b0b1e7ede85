/*
 * Checks how the daily-limit service announces the unlock. While an activity is in front it sends
 * a banner event; once the app is in the background it posts a system notification that reopens
 * the splash screen.
 */
package com.eldavia.autopaste

import android.app.Notification
import android.app.NotificationManager
import com.eldavia.autopaste.managers.PushNotificationManager
import com.eldavia.autopaste.managers.inappnotification.notification.NotificationType
import com.eldavia.autopaste.services.DailyLimitAlarmService
import com.eldavia.autopaste.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyLimitAlarmServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Creates a fresh service and delivers one start command, with flags 0 and start id 1, as the
     * system would.
     */
    private fun announce() = Robolectric.buildService(DailyLimitAlarmService::class.java).create().startCommand(0, 1)

    @Test
    fun unlockIsABannerInFrontAndANotificationInTheBackground() {
        // Subscribing before any announce lets the TestObserver keep every banner event the
        // manager emits.
        val banners = PushNotificationManager.getPushNotificationObservable().test()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup()

        announce()
        assertEquals(listOf(NotificationType.DailyLimitUnlocked), banners.values().map { it.type })
        assertEquals(0, notifications.size())

        // Pausing and stopping the only activity puts the app in the background for the second
        // announce.
        activity.pause().stop()
        announce()
        // Still one banner: the background announce posts a notification instead.
        assertEquals(1, banners.values().size)
        val posted = notifications.allNotifications.single()
        assertEquals("dailyLimitUnlocked", posted.channelId)
        assertEquals(app.getString(R.string.notification_daily_limit_title), posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        banners.dispose()
    }
}
