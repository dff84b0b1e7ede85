/*
 * Keeps only notifications whose type is not Unknown. The argument must be a NotificationItem,
 * since any other Notification makes the cast throw ClassCastException.
 */
package app.inappnotification

import app.functions.Predicate
import app.inappnotification.model.Notification
import app.inappnotification.model.NotificationItem
import app.inappnotification.model.NotificationType

object UnknownTypeFilter : Predicate<Notification> {
    override fun test(notification: Notification): Boolean {
        val item = notification as NotificationItem
        return item.type != NotificationType.Unknown
    }
}
