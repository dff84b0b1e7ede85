/*
 * Turns an Animator listener into a single end callback: on end it clears the view's slideAnimator
 * and then invokes afterAnimation. Start, cancel and repeat do nothing here.
 */
package app.inappnotification

import android.animation.Animator
import com.eldavia.autopaste.managers.inappnotification.InAppNotificationsView

class AnimationListener(
    val view: InAppNotificationsView,
    val afterAnimation: (Animator) -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.slideAnimator = null
        afterAnimation.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
