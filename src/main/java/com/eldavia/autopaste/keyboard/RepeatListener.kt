package com.eldavia.autopaste.keyboard

import android.os.Handler
import android.view.MotionEvent
import android.view.View

/**
 * A class, that can be used as a TouchListener on any view (e.g. a Button).
 * It cyclically runs a clicklistener, as long as the user holds his/her finger on the view.
 *
 * @param initialInterval The interval after first click event
 * @param interval The interval after second and following click
 */
class RepeatListener
(
    private val initialInterval: Int,
    interval: Int,
    listener: OnRepeatListener?
) : View.OnTouchListener {
    // Handler() uses the Looper of the thread that builds this listener, so it must be created on
    // a thread with a Looper.
    private val handler = Handler()

    private var view: View? = null
    private var isRepeating = false

    private val repeatCallback: OnRepeatListener

    /**
     * An interface, that can be used to react on cyclic repeat events from a RepeatListener
     */
    interface OnRepeatListener {
        fun onClick(view: View, isRepeat: Boolean)
    }

    // While the view is enabled this re-posts itself every interval; once the view is disabled,
    // repeating stops and the press state is cleared.
    private val repeatRunnable: Runnable = object : Runnable {
        override fun run() {
            if (view!!.isEnabled) {
                isRepeating = true
                handler.postDelayed(this, interval.toLong())
                repeatCallback.onClick(view!!, true)
            } else {
                handler.removeCallbacks(this)
                view!!.isPressed = false
                view = null
            }
        }
    }

    init {
        // A null listener or a negative interval is rejected at construction.
        if (listener == null) throw IllegalArgumentException("null runnable")
        if (initialInterval < 0 || interval < 0) throw IllegalArgumentException("negative interval")

        repeatCallback = listener
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            // Each press cancels any pending repeat and schedules the first one after
            // initialInterval.
            MotionEvent.ACTION_DOWN -> {
                isRepeating = false
                handler.removeCallbacks(repeatRunnable)
                handler.postDelayed(repeatRunnable, initialInterval.toLong())
                this.view = view
                view.isPressed = true
                return true
            }
            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(repeatRunnable)
                // A tap gives one non-repeat click on release; a hold gives only repeat clicks,
                // none on release.
                if (!isRepeating) {
                    repeatCallback.onClick(this.view!!, false)
                }
                this.view!!.isPressed = false
                this.view = null
                return true
            }
            // A cancelled gesture delivers no click.
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(repeatRunnable)
                this.view!!.isPressed = false
                this.view = null
                return true
            }
        }
        // Other actions, such as moves, are not consumed.
        return false
    }
}
