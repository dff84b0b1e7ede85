/*
 * Fills a banner's title and body from string resources for the PremiumUnlocked and
 * DailyLimitUnlocked types and leaves both null for any other type. The notification's data map is
 * exposed as it is.
 */
package com.eldavia.autopaste.managers.inappnotification

import android.content.Context

import com.eldavia.autopaste.R
import com.eldavia.autopaste.managers.inappnotification.notification.NotificationType
import com.eldavia.autopaste.managers.inappnotification.notification.PushNotificationLogic

class InAppNotificationsViewModel(
    context: Context,
    notification: PushNotificationLogic
) : InAppNotificationsViewModelLogic(notification) {

    /**
     * The text is resolved once at construction, so an existing instance keeps the strings of the
     * Context it was built with.
     */
    override var title: CharSequence? = when (notification.type) {
        NotificationType.PremiumUnlocked -> context.getString(R.string.premium_unlocked_notification_title)
        NotificationType.DailyLimitUnlocked -> context.getString(R.string.daily_limit_notification_title)
        else -> null
    }

    override var body: CharSequence? = when (notification.type) {
        NotificationType.PremiumUnlocked -> context.getString(R.string.premium_unlocked_notification_body)
        NotificationType.DailyLimitUnlocked -> context.getString(R.string.daily_limit_notification_body)
        else -> null
    }

    override val data: Map<String, String> = notification.data
}
