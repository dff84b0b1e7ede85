/*
 * Drives the daily-limit screen, opened through SplashActivity with a display_screen extra and
 * with the stored reset date a chosen time ahead. One test reads the countdown text and waits for
 * the screen to leave once the reset is reached. The other follows the subscribe and close
 * buttons. Both compare against the destination just below the screen on the back stack.
 */
package com.eldavia.autopaste

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.ui.SplashActivity
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DailyLimitFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Ten steps of 100 ms advance the paused main looper by 1 s in all.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** The app opened as the keyboard opens it, with the reset [millis] ahead. */
    private fun openDailyLimit(millis: Long): SplashActivity {
        SharedPrefsManager.getInstance(app).set(Date(System.currentTimeMillis() + millis), "dailyLimitResetDateKey")
        val intent = Intent(app, SplashActivity::class.java).putExtra("display_screen", "dailyLimit")
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get().also { idle() }
    }

    private val SplashActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    /**
     * The primary navigation fragment is the screen the host currently shows.
     */
    private val SplashActivity.screen: View get() = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    @Test
    fun countdownTicksAndLeavesWhenTheResetIsReached() {
        val activity = openDailyLimit(3_725_500)
        val nav = activity.navHost.navController
        assertEquals(R.id.dailyLimitFragment, nav.currentDestination?.id)
        val below = nav.previousBackStackEntry!!.destination.id
        // 1 h 2 min 5.5 s ahead; the seconds may have ticked while the app started
        val shown = activity.screen.findViewById<TextView>(R.id.countdown_text).text.toString()
        val expected = activity.getString(R.string.home_countdown_description, "01", "02", "SS")
        // Regex.escape wraps the text in \Q and \E, so replacing SS with \E0[0-5]\Q reopens the
        // pattern only for the seconds and accepts 00 to 05.
        assertTrue(shown, Regex(Regex.escape(expected).replace("SS", "\\E0[0-5]\\Q")).matches(shown))

        // A reset date of now brings the countdown to zero at its next tick.
        SharedPrefsManager.getInstance(app).set(Date(), "dailyLimitResetDateKey")
        // the interval ticks in real time: wait for a tick (at most 5 s)
        for (i in 0 until 25) {
            // idle() only runs what the tick has posted to the main looper; the sleep is what lets
            // the real interval elapse.
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            if (nav.currentDestination?.id == below) break
        }
        assertEquals(below, nav.currentDestination?.id)
    }

    @Test
    fun subscribeOpensThePaywallAndCloseGoesBack() {
        // A monthly plan is offered and no subscription is active, so the user is not premium and
        // the paywall has a plan to show.
        Purchases.sharedInstance.setTestState(listOf(Screens.monthlyPlan), activeSubscriptions = emptySet())
        val activity = openDailyLimit(3_600_000)
        val nav = activity.navHost.navController
        val below = nav.previousBackStackEntry!!.destination.id

        activity.screen.findViewById<View>(R.id.button).performClick()
        idle()
        assertEquals(R.id.subscriptionFragment, nav.currentDestination?.id)

        // Back from the paywall lands on the daily-limit screen again, and its close button then
        // leaves it.
        nav.popBackStack()
        idle()
        activity.screen.findViewById<View>(R.id.close).performClick()
        idle()
        assertEquals(below, nav.currentDestination?.id)
    }
}
