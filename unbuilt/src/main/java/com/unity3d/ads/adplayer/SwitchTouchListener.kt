package com.unity3d.ads.adplayer

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.applovin.impl.M2_2
import com.eldavia.autopaste.managers.inappnotification.InAppNotificationsView
import controls.TapController
import keyboard.KeyboardController
import mainthread.MainThreadScheduler
import app.multi.AnalyticsDispatcher
import observers.ConsumerObserver
import operators.IntervalSource
import operators.SubscribeOnSource
import schedulers.SchedulerPool
import support.Wrapper
import java.util.Date
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * The value of selector picks the handler: 0 is the web view container, 1 the tap controller, 2
 * keyboard delete, anything else in-app notifications. target must have the matching type, or the
 * cast throws ClassCastException.
 */
class SwitchTouchListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (selector) {
            0 -> AndroidWebViewContainer.a(target as AndroidWebViewContainer, view, event)
            1 -> {
                val tapController = target as TapController
                // Only ACTION_UP counts as a tap; down, move and cancel events leave the repeat
                // state untouched.
                if (event.action == MotionEvent.ACTION_UP) {
                    // A negative elapsed time also falls outside 0..300 and resets the repeat.
                    val elapsed = System.currentTimeMillis() - tapController.lastTapTime
                    // Taps more than 300 ms apart do not count as a repeated tap
                    if (elapsed !in 0L..300L) {
                        tapController.isDoubleTap = false
                    }
                    // onTap runs with isDoubleTap still true only for a release within 300 ms of
                    // the last one: releases at 1000 and 1250 ms give 250, a repeat, while 1000
                    // and 1400 give 400, which resets it.
                    tapController.onTap()
                    // Set after onTap, so the next tap within 300 ms sees a repeated tap.
                    tapController.isDoubleTap = true
                    // The time is read after onTap returns, so the next 300 ms window is measured
                    // from the end of this tap's handling.
                    tapController.lastTapTime = System.currentTimeMillis()
                }
                // Never consumes the event, so the view still handles it.
                false
            }
            2 -> {
                val keyboard = target as KeyboardController
                val action = event.action
                val disposables = keyboard.disposables
                // Move and other actions between press and release change nothing and are still
                // consumed.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // A short press deletes once; a cancelled touch deletes nothing
                        if (action == MotionEvent.ACTION_UP && keyboard.deletePressedAt.time + 150L > M2_2.c()) {
                            keyboard.deleteCharacter(view)
                        }
                        // Cancels the repeating delete that started on press.
                        disposables.clear()
                        // Clears the pressed state set on ACTION_DOWN, for a cancel as well as a
                        // release.
                        view.isPressed = false
                    }
                } else {
                    view.isPressed = true
                    val context = view.context
                    AnalyticsDispatcher.dispatchEventFromScreen(context, "keyboardExtensionDelete_button", null)
                    // Kept on the controller so the matching release can measure how long the
                    // button was held.
                    keyboard.deletePressedAt = Date()
                    // Keep deleting every 150 ms while the button is held
                    val unit = TimeUnit.MILLISECONDS
                    val intervalScheduler = SchedulerPool.computation
                    Objects.requireNonNull(unit, "unit is null")
                    Objects.requireNonNull(intervalScheduler, "scheduler is null")
                    // The first delete fires at 150 ms, then one every 150 ms. max keeps both
                    // values at 0 or above.
                    val interval = IntervalSource(max(0L, 150L), max(0L, 150L), unit, intervalScheduler)
                    val subscribeScheduler = SchedulerPool.background
                    Objects.requireNonNull(subscribeScheduler, "scheduler is null")
                    // Ticks run off the main thread, but each delete runs on the main thread.
                    val source = SubscribeOnSource(interval, subscribeScheduler).observeOn(MainThreadScheduler.get())
                    // Tick values are ignored; each tick deletes one character through the same
                    // view the press came from.
                    val observer = ConsumerObserver { keyboard.deleteCharacter(view) }
                    source.subscribe(observer)
                    // Held in the controller's disposables so that the clear on release or cancel
                    // stops the ticks; without it the repeat would keep deleting after the finger
                    // lifts.
                    disposables.add(observer)
                }
                // Consumes every event for the delete button.
                true
            }
            else -> {
                val notificationsView = target as InAppNotificationsView
                // content must be a Wrapper whose inner value is a GestureDetector, or the casts
                // throw; when a handler exists, the detector's onTouchEvent result is returned.
                val gestureHandler = notificationsView.gestureHandler
                // Returns false when no gesture handler is set.
                gestureHandler != null &&
                    ((gestureHandler.content as Wrapper).inner as GestureDetector).onTouchEvent(event)
            }
        }
    }

}
