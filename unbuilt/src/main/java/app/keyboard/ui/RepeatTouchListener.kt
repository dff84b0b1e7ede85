/*
 * Turns touches on a view into taps or repeats. A press released within 300 ms runs the action
 * once with false. Holding longer runs it with true after 300 ms, then every intervalMs until
 * release or cancel. The Handler, pressedView and longPressFired are shared between onTouch and
 * the repeating runnable, all on the thread that created the listener.
 */
package app.keyboard.ui

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import com.google.firebase.messaging.o_2

class RepeatTouchListener(
    private val intervalMs: Int,
    clickAction: o_2?,
) : View.OnTouchListener {

    private val handler = Handler()

    private var pressedView: View? = null

    private val repeatRunnable = object : Runnable {
        override fun run() {
            // Reposts itself first, so the repeat continues until ACTION_UP or ACTION_CANCEL
            // removes it.
            handler.postDelayed(this, intervalMs.toLong())
            longPressFired = true
            pressedView!!.setPressed(false)
            action.e(pressedView, true)
        }
    }

    private val delayMs: Int = 300
    private var longPressFired = false
    private val action: o_2

    init {
        require(clickAction != null) { "null runnable" }
        require(intervalMs >= 0) { "negative interval" }
        action = clickAction
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                longPressFired = false
                handler.removeCallbacks(repeatRunnable)
                handler.postDelayed(repeatRunnable, delayMs.toLong())
                pressedView = v
                v.setPressed(true)
                return true
            }

            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(repeatRunnable)
                // Once a repeat has fired, the release does not add an extra tap.
                if (!longPressFired) {
                    action.e(pressedView!!, false)
                }
                pressedView!!.setPressed(false)
                pressedView = null
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(repeatRunnable)
                pressedView!!.setPressed(false)
                pressedView = null
                return true
            }

            else -> {

            }
        }
        return false
    }
}
