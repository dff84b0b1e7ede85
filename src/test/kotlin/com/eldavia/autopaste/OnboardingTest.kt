/*
 * Walks through the first-launch flow: Welcome stores the default keyboard items, Continue passes
 * the paywall on its way to Enable Keyboard, the legal links open a web page, and Enable Keyboard
 * sends the user to the system input settings. It finally reaches Home once the keyboard is listed
 * as enabled. Each test starts the launcher activity through Screens and drives it with clicks,
 * link taps, back presses and pause/resume cycles. It then reads the nav destination to check
 * where it landed. KeyboardManager is also checked on its own against the enabled input method
 * list and the secure default-IME setting.
 */
package com.eldavia.autopaste

import android.provider.Settings
import android.view.View
import android.webkit.WebView
import com.eldavia.autopaste.Screens.click
import com.eldavia.autopaste.Screens.enableKeyboard
import com.eldavia.autopaste.Screens.idle
import com.eldavia.autopaste.Screens.launch
import com.eldavia.autopaste.Screens.nav
import com.eldavia.autopaste.Screens.screen
import com.eldavia.autopaste.Screens.tapLink
import com.eldavia.autopaste.managers.KeyboardManager
import com.eldavia.autopaste.managers.NavigationManager
import com.eldavia.autopaste.managers.NavigationOrigin
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.ui.WelcomeFragmentDirections
import com.eldavia.autopaste.utils.OrderedSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Preferences are reset before each test by clearing the static field of the SharedPrefsManager
 * singleton, because getInstance would otherwise hand back the state left by the previous test.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /** Reaching Home stores on_boarding_finished; the next test starts from a fresh first launch. */
    @Before
    fun freshPreferences() = ReflectionHelpers.setStaticField(SharedPrefsManager::class.java, "instance", null)

    @Test
    fun welcomeStoresItemsAndContinueGoesThroughPaywallToEnableKeyboard() {
        val activity = launch().get()
        // On a fresh launch the keyboard_items string parses as an OrderedSet in this exact order.
        // The !! makes the test fail right here if Welcome has not written the key.
        assertEquals(listOf("Paste", "Delete", "More"), OrderedSet(SharedPrefsManager.getInstance(activity).string("keyboard_items")!!))
        val seen = mutableListOf<Int>()
        // The listener records every destination on the way, so a screen that is left at once,
        // like the paywall here, is still seen.
        activity.nav.addOnDestinationChangedListener { _, destination, _ -> seen += destination.id }
        // The unpaid store has no product, so the paywall leaves at once and the redirect goes on.
        activity.click(R.id.button)
        assertTrue(seen.contains(R.id.subscriptionFragment))
        assertEquals(R.id.enableKeyboardFragment, activity.screen())
        // Reached through onboarding, the Done button stays hidden, so the only way forward is
        // enabling the keyboard.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.done).visibility)
    }

    @Test
    fun welcomeTermsLinkOpensLegalPageWhoseCloseGoesBack() {
        val activity = launch().get()
        activity.tapLink(R.id.conditions, activity.getString(R.string.terms_array))
        assertEquals(R.id.webViewFragment, activity.screen())
        val web = activity.findViewById<WebView>(R.id.web_view)
        assertEquals("https://legal.example/terms", shadowOf(web).lastLoadedUrl)
        // Checks that the legal page's WebView is set to run JavaScript.
        assertTrue(web.settings.javaScriptEnabled)
        activity.click(R.id.close_icon)
        assertEquals(R.id.welcomeFragment, activity.screen())
    }

    @Test
    fun enableKeyboardOpensSettingsAndGoesHomeOnceEnabled() {
        val controller = launch()
        val activity = controller.get()
        // The first click is Welcome's Continue, which passes the paywall. The second is the
        // Enable Keyboard button, which starts the input method settings screen.
        activity.click(R.id.button)
        activity.click(R.id.button)
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Back from the settings with the keyboard still off: the screen stays.
        controller.pause().resume()
        idle()
        assertEquals(R.id.enableKeyboardFragment, activity.screen())
        // Resuming after this with the keyboard listed moves to Home.
        enableKeyboard()
        controller.pause().resume()
        idle()
        assertEquals(R.id.homeFragment, activity.screen())
        // Home is reached with nothing behind it, so back cannot return to onboarding.
        assertNull(activity.nav.previousBackStackEntry)
    }

    @Test
    fun doneLeavesEnableKeyboard() {
        val activity = launch().get()
        // Goes to Enable Keyboard straight from Welcome, skipping the paywall, so that Done is
        // available.
        activity.nav.navigate(WelcomeFragmentDirections.welcomeToEnableKeyboard())
        idle()
        activity.click(R.id.done)
        assertEquals(R.id.welcomeFragment, activity.screen())
        // Done records where navigation came from in the shared NavigationManager state, which
        // later screens can read.
        assertEquals(NavigationOrigin.EnableKeyboard, NavigationManager.navigationOrigin)
    }

    @Test
    fun backLeavesLegalPageAndClosesAppOnEnableKeyboard() {
        val activity = launch().get()
        // The privacy link sits in the same text view as the terms link, and tapLink picks it by
        // its label.
        activity.tapLink(R.id.conditions, activity.getString(R.string.privacy_policy_array))
        activity.onBackPressed()
        idle()
        assertEquals(R.id.welcomeFragment, activity.screen())
        // Back on the legal page only pops to Welcome and does not end the activity.
        assertFalse(activity.isFinishing)
        activity.click(R.id.button)
        activity.onBackPressed()
        // On Enable Keyboard, back finishes the activity instead of returning to Welcome.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun keyboardManagerTellsWhetherThisKeyboardIsEnabledAndDefault() {
        val app = RuntimeEnvironment.getApplication()
        // Enabled is decided by the enabled input method list alone. The default IME needs the
        // secure setting to be exactly the package name followed by /.Keyboard, so both the unset
        // value and another IME's value give false.
        assertFalse(KeyboardManager.isThisKeyboardEnabled(app))
        enableKeyboard()
        assertTrue(KeyboardManager.isThisKeyboardEnabled(app))
        assertFalse(KeyboardManager.isThisKeyboardSetAsDefaultIME(app))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "other.ime/.Keyboard")
        assertFalse(KeyboardManager.isThisKeyboardSetAsDefaultIME(app))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "${app.packageName}/.Keyboard")
        assertTrue(KeyboardManager.isThisKeyboardSetAsDefaultIME(app))
    }
}
