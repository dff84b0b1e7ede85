package com.eldavia.autopaste.managers.inappnotification

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import androidx.databinding.h_2
import app.databinding.InAppNotificationBinding
import gesture.SwipeDetector
import app.inappnotification.AnimationListener
import app.inappnotification.FragmentActionHandler
import app.inappnotification.InAppNotificationController
import app.inappnotification.SwipeGestureListener
import multi.AppComponent
import requests.ApiRequest
import scheduling.SchedulerProvider
import subscribers.ActionSubscriber

/**
 * The touch listener consumes events without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class InAppNotificationsView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : LinearLayout(context, attrs) {
    private val notificationManager = InAppNotificationController(context)
    private val touchHelper = h_2(FragmentActionHandler(this, 0))
    private val binding: InAppNotificationBinding
    private val gestureDetector: SwipeDetector
    private var slideAnimator: ObjectAnimator? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = InAppNotificationBinding.inflate(inflater, this, true)
        binding.viewModel = notificationManager
        gestureDetector = SwipeDetector(context, SwipeGestureListener(this))
        // Returning true consumes every touch on the notification, so the swipe detector sees the
        // whole gesture.
        binding.notificationView.setOnTouchListener { _, event: MotionEvent ->
            gestureDetector.onTouchEvent(event)
            return@setOnTouchListener true
        }
    }

    /**
     * With shouldUp it slides from 0 to the off-screen offset, otherwise back down to 0. Any
     * running slide is cancelled first so two animators never drive translationY at once.
     */
    fun animateSlide(shouldUp: Boolean, animation: PathInterpolator, completion: (Animator) -> Unit) {
        slideAnimator?.cancel()
        val container = binding.container
        // For example, top 24 and height 96 give -120.
        val from = -(container.top + binding.notificationView.height).toFloat()
        // This is zero before layout, and then completion is never called.
        if (from == 0F) return
        slideAnimator = ObjectAnimator.ofFloat(binding.notificationView,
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
        // Paired with unregister in onDetachedFromWindow; each attach also starts a new fetch.
        notificationManager.register(touchHelper)

        val notifications = ApiRequest(AppComponent.inAppNotifications).subscribeOn(SchedulerProvider.io())
        val subscriber = ActionSubscriber(notificationManager::bind)
        notifications.subscribe(subscriber)
        notificationManager.disposables.add(subscriber)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        notificationManager.unregister(touchHelper)
        notificationManager.clear()
    }
}
