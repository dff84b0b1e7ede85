package com.eldavia.autopaste

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.ui.SplashActivity
import org.junit.Assert.assertEquals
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

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** The app opened as the keyboard opens it, with the reset [millis] ahead. */
    private fun openDailyLimit(millis: Long): SplashActivity {
        SharedPrefsManager.getInstance(app).set(Date(System.currentTimeMillis() + millis), "dailyLimitResetDateKey")
        val intent = Intent(app, SplashActivity::class.java).putExtra("display_screen", "dailyLimit")
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get().also { idle() }
    }

    private val SplashActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    private val SplashActivity.screen: View get() = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    @Test
    fun countdownTicksAndLeavesWhenTheResetIsReached() {
        val activity = openDailyLimit(3_725_500)
        val nav = activity.navHost.navController
        assertEquals(R.id.dailyLimitFragment, nav.currentDestination?.id)
        val below = nav.previousBackStackEntry!!.destination.id
        assertEquals(activity.getString(R.string.home_countdown_description, "01", "02", "05"),
            activity.screen.findViewById<TextView>(R.id.countdown_text).text.toString())

        SharedPrefsManager.getInstance(app).set(Date(), "dailyLimitResetDateKey")
        Thread.sleep(1_200) // one real tick of the interval
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(below, nav.currentDestination?.id)
    }

    @Test
    fun subscribeOpensThePaywallAndCloseGoesBack() {
        val activity = openDailyLimit(3_600_000)
        // The paywall's class belongs to another screen; a plain fragment takes its place here.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".SubscriptionFragment")) Fragment() else super.instantiate(classLoader, className)
        }
        val nav = activity.navHost.navController
        val below = nav.previousBackStackEntry!!.destination.id

        activity.screen.findViewById<View>(R.id.button).performClick()
        idle()
        assertEquals(R.id.subscriptionFragment, nav.currentDestination?.id)

        nav.popBackStack()
        idle()
        activity.screen.findViewById<View>(R.id.close).performClick()
        idle()
        assertEquals(below, nav.currentDestination?.id)
    }
}
