package app.inappnotification

import android.view.GestureDetector
import android.view.MotionEvent
import com.eldavia.autopaste.managers.inappnotification.InAppNotificationsView

class SwipeGestureListener(
    val view: InAppNotificationsView
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true here lets the detector deliver later fling and tap callbacks.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Detect swipe up gesture to dismiss
        if (velocityY < 0) { // Negative velocity means upward swipe
            val controller = view.controller

            // Same reset sequence as the tap path, except isPending is raised here.
            controller.activeNotification = null
            controller.isAnimating = false
            controller.transition(17)

            controller.pendingNotification = null
            // isPending is true only for the duration of transition(2).
            controller.isPending = true
            controller.transition(2)
            controller.isPending = false
        }
        // Flings in any direction are reported as consumed.
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Handle tap to open notification
        view.controller.handleNotificationOpened()
        return true
    }
}
