/*
 * Checks the in-app banner on Home: a published daily-limit notification makes it visible at rest,
 * and it then leaves by itself after a timeout, on an upward swipe, or on a tap. The computation
 * scheduler is swapped for a TestScheduler before each test so the auto-hide timer moves only when
 * the test advances it. The Screens helpers do the rest: one starts Home, and one runs the main
 * looper so that posted work and animations finish before each assertion.
 */
package com.eldavia.autopaste

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldavia.autopaste.Screens.idle
import com.eldavia.autopaste.Screens.launchHome
import com.eldavia.autopaste.managers.PushNotificationManager
import com.eldavia.autopaste.managers.inappnotification.notification.PushNotificationLogic
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

/** The in-app banner over Home: a published notification slides in and leaves in three ways. */
@RunWith(RobolectricTestRunner::class)
class InAppBannerTest {
    /** Drives the banner's auto-hide timer. */
    private val clock = TestScheduler()

    /**
     * Every Rx computation timer now runs on clock, so the auto-hide delay passes only through
     * advanceTimeBy and never in real time.
     */
    @Before
    fun clock() = RxJavaPlugins.setComputationSchedulerHandler { clock }

    /**
     * Restores the default schedulers so later tests do not inherit this clock.
     */
    @After
    fun resetRx() = RxJavaPlugins.reset()

    /** A finger put down on [view] and lifted [dy] pixels away. */
    private fun touch(view: View, dy: Float) {
        // All events share one down time so the view reads them as a single gesture.
        val t = SystemClock.uptimeMillis()
        // Each step adds 10 ms and a quarter of dy to y. For dy = -200 the fingers go 60, 10, -40,
        // -90, then lift at -140; for dy = 0 the finger goes down and up at 60, which is a tap.
        fun send(action: Int, step: Int) = view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10L, action, 50f, 60f + dy * step / 4, 0))
        send(MotionEvent.ACTION_DOWN, 0)
        if (dy != 0f) (1..3).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, 4)
        // Lets the slide-out animation and any posted work finish before the caller asserts.
        idle()
    }

    /**
     * All three exits run in one activity, so each publish() also shows that the banner comes back
     * after slid-out.
     */
    @Test
    fun bannerSlidesInAndHidesByItselfOnASwipeUpOrATapTest() {
        val activity = launchHome().get()
        val banner = activity.requireViewById<ViewGroup>(R.id.foreground_notification)
        fun publish() {
            // Goes through the same entry point a received push would use, built from its data
            // map.
            PushNotificationManager.onPushNotificationReceived(PushNotificationLogic.build(mapOf("category" to "dailyLimitUnlock")))
            idle()
            assertEquals(View.VISIBLE, banner.visibility)
            // A translation of zero means the slide-in animation has finished, not only started.
            assertEquals(0f, banner.translationY)
        }
        fun assertSlidOut() {
            assertEquals(View.INVISIBLE, banner.visibility)
            // The banner is moved at least its own height above its rest spot, so none of it is on
            // screen.
            assertTrue(banner.translationY <= -banner.height)
        }

        publish()
        val title = activity.getString(R.string.daily_limit_notification_title)
        assertEquals(title, (banner.getChildAt(0) as TextView).text.toString())
        // At 4900 ms the banner is still up, and 100 ms later it is gone, which pins the auto-hide
        // delay at 5000 ms.
        clock.advanceTimeBy(4900, TimeUnit.MILLISECONDS)
        idle()
        assertEquals(View.VISIBLE, banner.visibility)
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        idle()
        assertSlidOut()

        publish()
        // An upward swipe of 200 px is enough to dismiss the banner.
        touch(banner, -200f)
        assertSlidOut()

        // A tap hides it at once and is logged as opened, with its type.
        publish()
        touch(banner, 0f)
        assertEquals(View.INVISIBLE, banner.visibility)
        // Robolectric keeps the analytics log lines, so the test finds the opened event by its
        // message prefix and its type parameter.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any {
            it.msg.startsWith("logEvent pushNotification_opened ") && "notification_type=dailyLimitUnlocked" in it.msg
        })
    }
}
