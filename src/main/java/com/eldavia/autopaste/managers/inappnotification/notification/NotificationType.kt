/*
 * Names the kinds of in-app notification and gives each a camel-case name for analytics.
 */
package com.eldavia.autopaste.managers.inappnotification.notification

enum class NotificationType {
    Unknown,
    PremiumUnlocked,
    DailyLimitUnlocked;

    @Suppress("unused")
    val payloadKeys: List<String>
        get() = emptyList()

    /**
     * Only the first letter is lowercased, so DailyLimitUnlocked becomes dailyLimitUnlocked and
     * Unknown becomes unknown.
     */
    fun toAnalyticsName(): String =
        this.name.substring(0, 1).lowercase() + this.name.substring(1)
}
