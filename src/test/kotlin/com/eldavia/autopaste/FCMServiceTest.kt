/*
 * Feeds the messaging service four messages that carry only a category. It checks which of them
 * become banner events and how the unknown one is reported.
 */
package com.eldavia.autopaste

import android.os.Bundle
import com.eldavia.autopaste.managers.PushNotificationManager
import com.eldavia.autopaste.managers.inappnotification.notification.NotificationType
import com.eldavia.autopaste.services.FCMService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.security.InvalidParameterException

@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {

    /**
     * The bundle holds just the category key, which decides the notification type.
     */
    private fun message(category: String) = RemoteMessage(Bundle().apply { putString("category", category) })

    @Test
    fun knownTypesArePublishedAndUnknownOnesRecorded() {
        val banners = PushNotificationManager.getPushNotificationObservable().test()
        val service = Robolectric.buildService(FCMService::class.java).create().get()

        service.onMessageReceived(message("premiumUnlocked"))
        service.onMessageReceived(message("dailyLimitUnlock"))
        service.onMessageReceived(message("dailyLimitUnlocked"))
        service.onMessageReceived(message("somethingNew"))

        // dailyLimitUnlock and dailyLimitUnlocked both map to DailyLimitUnlocked, and the unknown
        // category adds no banner.
        assertEquals(listOf(NotificationType.PremiumUnlocked, NotificationType.DailyLimitUnlocked, NotificationType.DailyLimitUnlocked), banners.values().map { it.type })
        // single() demands exactly one Crashlytics log; its throwable is an
        // InvalidParameterException whose message ends with the unknown category.
        val recorded = ShadowLog.getLogsForTag("FirebaseCrashlytics").single().throwable
        assertTrue(recorded is InvalidParameterException && recorded.message!!.endsWith(": somethingNew"))
        banners.dispose()
    }
}
