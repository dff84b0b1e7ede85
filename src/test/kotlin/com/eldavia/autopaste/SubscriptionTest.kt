/*
 * Covers the paywall reached from Welcome's Continue: the price line with or without a free trial,
 * purchase success, cancel, store failure with retry, already owned, restore, and the terms link.
 * The store singleton is reset per step through setTestState, which takes the served product, the
 * outcome of the next purchase, and the active and past subscriptions. The paywall closes to
 * Enable Keyboard whenever a subscription becomes active, and stays open otherwise.
 */
package com.eldavia.autopaste

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.eldavia.autopaste.Screens.click
import com.eldavia.autopaste.Screens.idle
import com.eldavia.autopaste.Screens.launch
import com.eldavia.autopaste.Screens.screen
import com.eldavia.autopaste.Screens.tapLink
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.ui.SplashActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.Purchases.TestPurchaseOutcome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    private val product = Screens.monthlyPlan
    private val plan = product.id

    /**
     * The default outcome is a store failure, so a purchase the test did not mean to allow never
     * unlocks premium.
     */
    private fun store(outcome: TestPurchaseOutcome = TestPurchaseOutcome.STORE_PROBLEM, active: Set<String> = emptySet(), past: Set<String> = emptySet()) =
        Purchases.sharedInstance.setTestState(listOf(product), outcome, active, past)

    /** Welcome, then Continue: the paywall, as a first launch reaches it. */
    private fun paywall(past: Set<String> = emptySet()): SplashActivity {
        val activity = launch().get()
        // The store is set before Continue, so the paywall finds the plan and stays open instead
        // of leaving at once.
        store(past = past)
        activity.click(R.id.button)
        assertEquals(R.id.subscriptionFragment, activity.screen())
        return activity
    }

    private fun SplashActivity.text(id: Int) = findViewById<TextView>(id).text

    private fun SplashActivity.loader() = findViewById<View>(R.id.loader).visibility

    @Test
    fun trialPriceShownAndPurchaseUnlocksPremiumAndClosesPaywall() {
        val activity = paywall()
        val price = activity.text(R.id.price) as Spanned
        // A new buyer sees the trial first and then the monthly price.
        assertEquals("3-day free trial, then $4.99 per month", price.toString())
        val accent = price.getSpans(0, price.length, ForegroundColorSpan::class.java).single()
        // Exactly one color span exists, and it covers only the trial part.
        assertEquals("3-day free trial", price.subSequence(price.getSpanStart(accent), price.getSpanEnd(accent)).toString())
        assertEquals(activity.getString(R.string.continue_fast_trial), activity.text(R.id.subscribe).toString())

        // Zeroed first so that the 10 read later can only have been written by the purchase.
        SharedPrefsManager.getInstance(activity).set(0, "dailyLimit")
        store(TestPurchaseOutcome.SUCCESS)
        activity.findViewById<View>(R.id.subscribe).performClick()
        // The loader is checked before idle(), while the purchase result is still waiting on the
        // looper.
        assertEquals(View.VISIBLE, activity.loader())
        idle()
        assertEquals(R.id.enableKeyboardFragment, activity.screen())
        assertEquals(10, SharedPrefsManager.getInstance(activity).int("dailyLimit"))
    }

    @Test
    fun pastBuyerSeesPriceWithoutTrialAndBackSkips() {
        val activity = paywall(past = setOf(plan))
        // Any past subscription to the plan removes the trial text and changes the button label.
        assertEquals("$4.99 per month", activity.text(R.id.price).toString())
        assertEquals(activity.getString(R.string.get_unlimited_access), activity.text(R.id.subscribe).toString())
        // Back on the paywall skips it instead of returning to Welcome.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.enableKeyboardFragment, activity.screen())
    }

    @Test
    fun cancelledPurchaseStaysQuietFailedOneShowsRetryAndAlreadyOwnedCloses() {
        val activity = paywall()
        store(TestPurchaseOutcome.CANCELLED)
        activity.click(R.id.subscribe)
        assertEquals(R.id.subscriptionFragment, activity.screen())
        assertEquals(View.GONE, activity.loader())
        // A cancel is treated as the user's choice: no dialog, and the loader is hidden again.
        assertNull(ShadowDialog.getLatestDialog())

        store(TestPurchaseOutcome.STORE_PROBLEM)
        activity.click(R.id.subscribe)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog body shows the store's error message as it is.
        assertEquals("There was a problem with the store.", dialog.findViewById<TextView>(R.id.body).text.toString())
        assertEquals(View.GONE, activity.loader())

        store(TestPurchaseOutcome.ALREADY_OWNED)
        // The dialog's positive button retries the purchase with the outcome now set, and already
        // owned is treated as success.
        dialog.findViewById<View>(R.id.positive_button).performClick()
        idle()
        assertEquals(R.id.enableKeyboardFragment, activity.screen())
    }

    @Test
    fun restoreWithoutSubscriptionStaysAndWithOneCloses() {
        val activity = paywall(past = setOf(plan))
        // A past subscription alone is not enough to restore, so the paywall stays and shows no
        // dialog.
        activity.click(R.id.restore)
        assertEquals(R.id.subscriptionFragment, activity.screen())
        assertEquals(View.GONE, activity.loader())
        assertNull(ShadowDialog.getLatestDialog())

        // With the plan active, restore closes the paywall the same way a purchase does.
        store(active = setOf(plan))
        activity.click(R.id.restore)
        assertEquals(R.id.enableKeyboardFragment, activity.screen())
    }

    @Test
    fun termsLinkOpensLegalPageAndCloseSkipsPaywall() {
        val activity = paywall()
        activity.tapLink(R.id.title, activity.getString(R.string.terms))
        assertEquals(R.id.webViewFragment, activity.screen())
        assertEquals("https://legal.example/terms", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // Closing the legal page returns to the paywall rather than going past it.
        activity.click(R.id.close_icon)
        assertEquals(R.id.subscriptionFragment, activity.screen())
        // The paywall's own back button skips to Enable Keyboard, as the system back does.
        activity.click(R.id.back)
        assertEquals(R.id.enableKeyboardFragment, activity.screen())
    }
}
