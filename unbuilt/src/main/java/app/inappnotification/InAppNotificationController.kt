/*
 * Holds in-app notification state for a view model and clears it when a pending notification is
 * opened. handleNotificationOpened does nothing without a pendingNotification. Otherwise it sends
 * pushNotification_opened with the type's analytics name, the userId (empty if absent) and in_app
 * true. It then cancels any countdown timer and clears the active and pending notifications in two
 * steps, each followed by a transition call. A notification whose d is not a NotificationType, or
 * whose f is not a map, makes the casts throw.
 */
package app.inappnotification

import android.content.Context
import app.base.BaseViewModel
import app.inappnotification.model.NotificationType
import app.multi.AnalyticsDispatcher
import app.timer.CountdownTimer
import app.timer.TimerUtils
import com.google.firebase.messaging.o_2

class InAppNotificationController(val context: Context) : BaseViewModel() {
    var pendingNotification: o_2? = null
    var activeNotification: o_2? = null
    var isShowing: Boolean = false
    var isPending: Boolean = false
    var isDismissing: Boolean = false
    var isAnimating: Boolean = false
    var timer: CountdownTimer? = null
    val displayDurationMs = 5000L // 5 seconds

    fun handleNotificationOpened() {
        pendingNotification?.let { notification ->
            AnalyticsDispatcher.sendAnalyticsEvent(
                context,
                "pushNotification_opened",
                hashMapOf(
                    "notification_type" to (notification.d as NotificationType).analyticsName(),
                    "user_id" to (notification.f as Map<String, String>).getOrDefault("userId", ""),
                    "in_app" to true
                )
            )

            timer?.let { TimerUtils.cancel(it) }

            activeNotification = null
            isAnimating = false
            transition(17)

            pendingNotification = null
            isDismissing = false
            transition(15)
        }
    }
}
