/*
 * Ends an in-app notification slide animation by clearing flags on the view's
 * notificationViewModel and telling data binding about each change. Kind 0 follows the slide-in
 * and drops the previous notification. Any other kind follows the slide-out and hides the current
 * notification.
 */
package app.inappnotification

import android.animation.Animator
import com.eldavia.autopaste.BR
import com.eldavia.autopaste.managers.inappnotification.InAppNotificationsView

class AnimationEndHandler(val view: InAppNotificationsView, val kind: Int) : (Animator) -> Unit {
    override fun invoke(animation: Animator) {
        val controller = view.notificationViewModel

        when (kind) {
            0 -> {
                // Reset after animation
                controller.previousNotification = null
                controller.previousNotificationVisible = false
                controller.notifyPropertyChanged(BR.previousNotificationVisible)
            }

            else -> {
                // Hidden only if no new notification has arrived meanwhile.
                if (controller.notification == null) {
                    controller.notificationVisible = false
                    controller.notifyPropertyChanged(BR.notificationVisible)
                }
            }
        }
    }
}
