/*
 * Plain value holding a resolved notification type together with the raw key-value payload it was
 * built from.
 */
package com.eldavia.autopaste.managers.inappnotification.notification

data class PushNotification(
    override val type: NotificationType,
    override val data: Map<String, String>
) : PushNotificationLogic
