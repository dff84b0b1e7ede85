/*
 * Base class for banner content: it copies the notification type at construction and leaves title,
 * body and data to subclasses.
 */
package com.eldavia.autopaste.managers.inappnotification

import android.content.Context

import com.eldavia.autopaste.managers.inappnotification.notification.NotificationType
import com.eldavia.autopaste.managers.inappnotification.notification.PushNotificationLogic

abstract class InAppNotificationsViewModelLogic(notification: PushNotificationLogic) {

    companion object {
        /**
         * The factory used by InAppNotificationViewModel; it returns InAppNotificationsViewModel
         * for every notification type.
         */
        fun build(context: Context, notification: PushNotificationLogic): InAppNotificationsViewModelLogic {
            return InAppNotificationsViewModel(context, notification)
        }
    }

    val type: NotificationType = notification.type

    abstract var title: CharSequence?
    abstract var body: CharSequence?
    abstract val data: Map<String, String>
}
