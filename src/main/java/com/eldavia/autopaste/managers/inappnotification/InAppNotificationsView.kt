/*
 * Hosts an in-app notification banner whose data binding is backed by InAppNotificationViewModel.
 * The view model sends property changes through propertyCallback, and it is subscribed only while
 * the view is attached to a window. Touches on the banner go to a GestureDetector that uses
 * SwipeGestureListener. animateSlide moves the banner vertically between its resting place and a
 * position just above the view's top, and reports the end through AnimationListener.
 */
package com.eldavia.autopaste.managers.inappnotification

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import com.eldavia.autopaste.databinding.ViewInAppNotificationBinding
import com.eldavia.autopaste.utils.propertyChangedCallback
import app.inappnotification.AnimationListener
import app.inappnotification.FragmentActionHandler
import app.inappnotification.SwipeGestureListener

@SuppressLint("ClickableViewAccessibility")
class InAppNotificationsView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : LinearLayout(context, attrs) {
    internal val notificationViewModel = InAppNotificationViewModel(context)
    private val propertyCallback = propertyChangedCallback(FragmentActionHandler(this, 0))
    private val binding: ViewInAppNotificationBinding
    private val gestureDetector: GestureDetector
    internal var slideAnimator: ObjectAnimator? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewInAppNotificationBinding.inflate(inflater, this, true)
        binding.viewModel = notificationViewModel
        gestureDetector = GestureDetector(context, SwipeGestureListener(this))
        // Returning true consumes every touch on the banner, so the detector sees the whole
        // gesture sequence.
        binding.foregroundNotification.setOnTouchListener { _, event: MotionEvent ->
            gestureDetector.onTouchEvent(event)
            return@setOnTouchListener true
        }
    }

    fun animateSlide(shouldUp: Boolean, animation: PathInterpolator, completion: (Animator) -> Unit) {
        // Stops any slide still running so two animators never drive translationY at once.
        slideAnimator?.cancel()
        val container = binding.foregroundNotification
        // This offset moves the banner fully above the top edge: with top 0 and height 120 it is
        // -120.
        val from = -(container.top + binding.foregroundNotification.height).toFloat()
        // A zero offset, as before layout with top and height both 0, returns without animating
        // and without calling completion.
        if (from == 0F) return
        slideAnimator = ObjectAnimator.ofFloat(binding.foregroundNotification,
                "translationY", if (shouldUp) 0F else from, if (shouldUp) from else 0F).apply {
            interpolator = animation
            duration = 300
            addListener(AnimationListener(this@InAppNotificationsView, completion))
        }.also {
            it.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with onPause in onDetachedFromWindow; each attach subscribes to the notifications
        // again.
        notificationViewModel.onResume(propertyCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        notificationViewModel.onPause(propertyCallback)
    }
}
