package app.inappnotification

import android.animation.Animator
import com.eldavia.autopaste.managers.inappnotification.InAppNotificationsView

class AnimationEndHandler(val view: InAppNotificationsView, val kind: Int) : (Animator) -> Unit {
    override fun invoke(afterAnimation: Animator) {
        val controller = view.controller

        // Kind 0 follows the animation run with false, other kinds the one run with true (see
        // FragmentActionHandler).
        when (kind) {
            0 -> {
                // Reset after animation
                controller.activeNotification = null
                controller.isAnimating = false
                controller.transition(17)
            }

            else -> {
                // Dismissing is cleared only if nothing has become pending meanwhile.
                if (controller.pendingNotification == null) {
                    controller.isDismissing = false
                    controller.transition(15)
                }
            }
        }
    }
}
