package com.eldavia.autopaste

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.ui.FocusOrigin
import com.eldavia.autopaste.ui.PlayGroundFragment
import com.eldavia.autopaste.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayGroundTest {

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun openPlayGround(): Pair<SplashActivity, PlayGroundFragment> {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.playGroundFragment)
        idle()
        return activity to host.childFragmentManager.primaryNavigationFragment as PlayGroundFragment
    }

    @Test
    fun opensWithKeyboardAndItsControlsWork() {
        val (activity, fragment) = openPlayGround()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        assertTrue(shadowOf(imm).isSoftInputVisible)
        val view = fragment.requireView()

        view.findViewById<View>(R.id.textView2).performClick()
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadowOf(activity.application).nextStartedActivity.action)

        view.findViewById<View>(R.id.close_pro_tip).performClick()
        assertEquals(View.GONE, view.findViewById<View>(R.id.pro_tip_bubble).visibility)

        view.findViewById<View>(R.id.textView).performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.welcomeFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun switchKeyboardWaitsForFocusOnlyTheFirstTime() {
        val (activity, fragment) = openPlayGround()
        val switch = fragment.requireView().findViewById<View>(R.id.switch_button)
        switch.performClick()
        assertEquals(FocusOrigin.FromSwitchKeyboard, fragment.focusOrigin)
        assertTrue(fragment.pollingEnabled)
        assertTrue(SharedPrefsManager.getInstance(activity).bool("playground_protip_viewed"))

        fragment.pollingEnabled = false
        switch.performClick()
        assertEquals(false, fragment.pollingEnabled)
    }
}
