/*
 * Shared Robolectric helpers for the UI tests: starting SplashActivity with a launcher intent,
 * presetting preferences, the store and the keyboard so the app opens on Home, and reaching the
 * nav host, its controller and the current destination. The interaction helpers (click, tapLink)
 * each end with idle(), so callers can assert right after them. launchHome must be called before
 * any activity exists, because it writes the preferences and store state that the app reads as it
 * starts.
 */
package com.eldavia.autopaste

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.managers.ad.AppLovinManager
import com.eldavia.autopaste.ui.SplashActivity
import com.eldavia.autopaste.ui.home.HomeFragment
import com.eldavia.autopaste.utils.OrderedSet
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.Date

/** Test helpers: the app started as the launcher does, and taps on what it shows. */
object Screens {
    /**
     * Runs the main looper 20 times for 100 ms each, so work posted up to about 2 s ahead runs,
     * including delayed navigation and short animations.
     */
    fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** Starts the launcher activity and runs until the first screen (welcome) shows. */
    fun launch(): ActivityController<SplashActivity> {
        val app = RuntimeEnvironment.getApplication()
        // Same action, category and component as a launcher tap, so the activity follows its
        // normal start path.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity::class.java.name)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().also { idle() }
    }

    /**
     * Starts the app as it opens once onboarding is done, with the keyboard enabled, no interstitial
     * due and nothing toggled or seen yet: Home shows [items].
     */
    fun launchHome(items: List<String> = emptyList(), premium: Boolean = false): ActivityController<SplashActivity> {
        // This is the same singleton instance the app reads, so these values are in place before
        // launch().
        val prefs = SharedPrefsManager.getInstance(RuntimeEnvironment.getApplication())
        prefs.set(true, "on_boarding_finished")
        // Items are stored in OrderedSet's string form, the same form OnboardingTest parses back.
        // The default empty list gives an empty Home.
        prefs.set(OrderedSet().apply { addAll(items) }.toString(), "keyboard_items")
        // An install date of now means the interstitial's waiting period has not started counting.
        prefs.set(Date(), AppLovinManager.INSTALL_DATE_KEY)
        for (key in listOf("auto_send_enabled", "home_protip_viewed", "playground_protip_viewed")) prefs.set(false, key)
        // No promo codes have been redeemed yet.
        prefs.set(emptySet<String>(), "promoCodes")
        enableKeyboard()
        // The store serves the plan, so the paywall stays open once reached.
        Purchases.sharedInstance.setTestState(listOf(monthlyPlan), activeSubscriptions = if (premium) setOf("premium") else emptySet())
        return launch()
    }

    /** The paywall's plan (remote default subscription_plan_android) as the store serves it. */
    val monthlyPlan = StoreProduct("autopaste_premium_monthly", Price("$4.99", 4_990_000, "USD"), Period(1, Period.Unit.MONTH))

    /**
     * Throws a ClassCastException if Home is not the screen showing.
     */
    fun SplashActivity.home() = host().childFragmentManager.primaryNavigationFragment as HomeFragment

    fun SplashActivity.host() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    val SplashActivity.nav: NavController get() = host().navController

    /**
     * Null until the nav graph has a destination, as in the offline start.
     */
    fun SplashActivity.screen() = nav.currentDestination?.id

    fun SplashActivity.click(id: Int) {
        // The click runs synchronously, and idle() then lets the navigation or dialogs it posts
        // take effect.
        findViewById<View>(id).performClick()
        idle()
    }

    /** Taps the link over [label] in the text view [id]. */
    fun SplashActivity.tapLink(id: Int, label: String) {
        val view = findViewById<TextView>(id)
        val text = view.text as Spanned
        // The label must appear in the text, and single() fails unless exactly one clickable span
        // covers it.
        val start = text.indexOf(label)
        // Calls the span's handler directly instead of sending touch events to the text.
        text.getSpans(start, start + label.length, ClickableSpan::class.java).single().onClick(view)
        idle()
    }

    /** Lists this app's keyboard among the enabled input methods (or not), as the system settings would. */
    fun enableKeyboard(enabled: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        val imm = app.getSystemService(InputMethodManager::class.java)
        // Replaces the whole enabled list, so enableKeyboard(false) leaves no input method enabled
        // at all.
        shadowOf(imm).setEnabledInputMethodInfoList(
            if (enabled) listOf(InputMethodInfo(app.packageName, "Keyboard", "AutoPaste", null)) else emptyList()
        )
    }
}
