package app.inappnotification

import android.view.GestureDetector
import android.view.MotionEvent
import com.eldavia.autopaste.BR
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
            val controller = view.notificationViewModel

            // Same reset sequence as the tap path, except animateOut is raised here.
            controller.previousNotification = null
            controller.previousNotificationVisible = false
            controller.notifyPropertyChanged(BR.previousNotificationVisible)

            controller.notification = null
            // animateOut is true only for the duration of notifyPropertyChanged(BR.animateOut).
            controller.animateOut = true
            controller.notifyPropertyChanged(BR.animateOut)
            controller.animateOut = false
        }
        // Flings in any direction are reported as consumed.
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Handle tap to open notification
        view.notificationViewModel.onClickNotification(view)
        return true
    }
}
