/*
 * Turns a raw string payload into a typed notification by reading its "category" key and keeping
 * the whole payload next to the resolved type.
 */
package com.eldavia.autopaste.managers.inappnotification.notification

interface PushNotificationLogic {
    val type: NotificationType
    val data: Map<String, String>

    companion object {

        val ignoredCategories = setOf<String>()

        fun build(data: Map<String, String>): PushNotificationLogic {
            val category = data["category"]
            // Two spellings map to DailyLimitUnlocked, and a missing category (null) or any
            // unlisted string such as "premium" becomes Unknown instead of failing.
            val type = when(category) {
                "premiumUnlocked" -> NotificationType.PremiumUnlocked
                "dailyLimitUnlock", "dailyLimitUnlocked" -> NotificationType.DailyLimitUnlocked
                else -> {
                    NotificationType.Unknown
                }
            }
            return PushNotification(
                type = type,
                data = data,
            )
        }

    }
}
