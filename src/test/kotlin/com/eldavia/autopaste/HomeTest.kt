/*
 * Runs Home from a fresh launch through its list, the add button's tiers, the editor, locked
 * items, edit-mode gestures, the top bar, the interstitial gates and the keyboard prompt.
 * launchHome resets the flags and the last interstitial time, starts the activity through the
 * shared helper and returns the Home fragment. Every helper reads the current fragment from the
 * nav host, so it reflects the screen on top. The stored list is parsed back from the
 * keyboard_items preference to check what a screen saved. Adapter position 0 is the counter
 * header, so item n sits at position n.
 */
package com.eldavia.autopaste

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.eldavia.autopaste.managers.NavigationManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.managers.ad.AppLovinManager
import com.eldavia.autopaste.managers.ad.TransparentAdActivity
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.ui.EditFragment
import com.eldavia.autopaste.ui.SplashActivity
import com.eldavia.autopaste.ui.home.HomeFragment
import com.eldavia.autopaste.ui.home.keyboardItems
import com.eldavia.autopaste.utils.OrderedSet
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

/** Home as the nav graph opens it once onboarding is finished (remote defaults: 3 free, 5 with ads). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp-mdpi")
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Taken once per instance; launchHome writes through it before each launch.
     */
    private val prefs = SharedPrefsManager.getInstance(app)
    private lateinit var controller: ActivityController<SplashActivity>

    /**
     * Advances the main looper by a set time, 2 s unless told otherwise, so posted and delayed UI
     * work runs.
     */
    private fun idle(ms: Long = 2000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun launchHome(items: List<String>, premium: Boolean = false): HomeFragment {
        // firstItemAdded set to true keeps a save from routing to the playground, and an epoch
        // last_ad_show means no recent interstitial.
        prefs.set(true, "firstItemAdded")
        prefs.set(false, "removeInterstitialAds")
        prefs.set(Date(0), "last_ad_show")
        // The navigation origin is shared state, so it is cleared to keep an earlier test's value
        // out.
        NavigationManager.resetNavigationOrigin()
        controller = Screens.launchHome(items, premium)
        return home()
    }

    private fun host() = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    private fun nav(): NavController = host().navController

    private fun home() = host().childFragmentManager.primaryNavigationFragment as HomeFragment

    private fun editor() = host().childFragmentManager.primaryNavigationFragment as EditFragment

    /**
     * Rebuilds the ordered set from its stored string and lists the items in order.
     */
    private fun stored() = OrderedSet(prefs.string("keyboard_items")!!).toList()

    /**
     * The !! fails the test when the row at that position has no laid-out holder.
     */
    private fun row(home: HomeFragment, position: Int) = home.binding.rwItems.findViewHolderForAdapterPosition(position)!!.itemView

    private fun tapRow(home: HomeFragment, position: Int) = click(row(home, position).requireViewById(R.id.root))

    private fun rowText(home: HomeFragment, position: Int) = row(home, position).requireViewById<TextView>(R.id.tv)

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /** A finger put down on [view] and moved by dx, dy in ten steps. */
    private fun gesture(list: RecyclerView, view: View, dx: Float, dy: Float) {
        val r = Rect()
        view.getDrawingRect(r)
        // The view's rectangle is moved into the list's coordinates, so the events land on the
        // view's center.
        list.offsetDescendantRectToMyCoords(view, r)
        val t = SystemClock.uptimeMillis()
        // Each event is stamped 16 ms per step after the start and placed a tenth of the offset
        // further on; for dx -300 that is 30 px per step.
        fun send(action: Int, step: Int) = list.dispatchTouchEvent(
            MotionEvent.obtain(t, t + step * 16L, action, r.exactCenterX() + dx * step / 10, r.exactCenterY() + dy * step / 10, 0)
        )
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) {
            send(MotionEvent.ACTION_MOVE, step)
            // 16 ms of looper time between moves lets the list's touch handling and animations
            // advance like frames.
            idle(16)
        }
        send(MotionEvent.ACTION_UP, 10)
        idle()
    }

    @Test
    fun listShowsCounterItemsPlaceholderAndLockedRowsTest() {
        var home = launchHome(emptyList())
        val header = row(home, 0)
        // With no items the header counts 0 and its edit control is disabled, and row 1 is the
        // placeholder.
        assertEquals("0 items", header.requireViewById<TextView>(R.id.counter).text.toString())
        assertFalse(header.requireViewById<View>(R.id.edit).isEnabled)
        assertEquals(app.getString(R.string.home_add_first_item), rowText(home, 1).text.toString())

        home = launchHome((1..7).map { "item $it" })
        assertEquals("7 items", row(home, 0).requireViewById<TextView>(R.id.counter).text.toString())
        assertTrue(row(home, 0).requireViewById<View>(R.id.edit).isEnabled)
        assertEquals((1..7).map { "item $it" }, (1..7).map { rowText(home, it).text.toString() })
        // Items past the 5 free ones look locked, unless premium.
        assertEquals(app.getColor(R.color.white), rowText(home, 5).currentTextColor)
        assertEquals(app.getColor(R.color.disabled), rowText(home, 6).currentTextColor)
        home = launchHome((1..7).map { "item $it" }, premium = true)
        // With premium, row 7 is drawn white like the rest.
        assertEquals(app.getColor(R.color.white), rowText(home, 7).currentTextColor)
    }

    @Test
    fun addFollowsTheTiersAtTheirBoundariesTest() {
        val home = launchHome(listOf("a", "b"))
        // Item count to where the add button leads; 0 is the rewarded ad.
        for ((count, expected) in listOf(2 to R.id.editFragment, 3 to 0, 4 to 0, 5 to R.id.subscriptionFragment)) {
            // The list is written straight to preferences, and refreshItems rereads it so the
            // button's label and target follow the new count.
            prefs.set(OrderedSet().apply { addAll((1..count).map { "$it" }) }.toString(), "keyboard_items")
            home.viewModel.refreshItems()
            idle()
            val label = if (expected == 0) R.string.new_item_ad else R.string.new_item
            // The count is the assertion message, naming the failing case.
            assertEquals("$count items", app.getString(label), home.binding.button.text.toString())
            click(home.binding.button)
            if (expected == 0) {
                // The rewarded ad comes first.
                assertEquals(View.VISIBLE, home.binding.progressBar.visibility)
                assertEquals(TransparentAdActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
                // The progress bar is hidden by hand, since no ad activity runs in this loop to
                // clear it.
                home.binding.progressBar.visibility = View.GONE
            } else {
                assertEquals("$count items", expected, nav().currentDestination!!.id)
                // Popping back returns to Home for the next count.
                nav().popBackStack()
                idle()
            }
        }
        // Premium skips the tiers and hides "use without ads".
        val premiumHome = launchHome((1..5).map { "$it" }, premium = true)
        assertEquals(app.getString(R.string.new_item), premiumHome.binding.button.text.toString())
        assertEquals(View.GONE, premiumHome.binding.buttonUseWithoutAds.visibility)
        click(premiumHome.binding.button)
        assertEquals(R.id.editFragment, nav().currentDestination!!.id)
    }

    @Test
    fun rewardedAdThenOpensTheEditorOnceEachTimeTest() {
        val home = launchHome(listOf("a", "b", "c"))
        var editorOpened = 0
        // Counts arrivals at the editor, so each ad can be shown to open it exactly once.
        nav().addOnDestinationChangedListener { _, destination, _ -> if (destination.id == R.id.editFragment) editorOpened++ }
        // The second ad in one run starts with the first one's preloaded ad.
        for ((round, item) in listOf("d", "e").withIndex()) {
            click(home.binding.button)
            val adIntent: Intent = shadowOf(app).nextStartedActivity
            // Building the ad activity from the captured intent lets the rewarded flow finish;
            // Home then hides the progress bar and opens the editor.
            Robolectric.buildActivity(TransparentAdActivity::class.java, adIntent).setup()
            idle()
            assertEquals(View.GONE, home.binding.progressBar.visibility)
            assertEquals(round + 1, editorOpened)
            assertEquals(R.id.editFragment, nav().currentDestination!!.id)
            // The editor opened from the add path gets index -1, and the rewarded ad sets
            // removeInterstitialAds.
            assertEquals(-1, nav().currentBackStackEntry!!.arguments!!.getInt("index"))
            assertTrue(prefs.bool("removeInterstitialAds"))
            editor().binding.editText.setText(item)
            click(editor().binding.button)
        }
        assertEquals(listOf("a", "b", "c", "d", "e"), stored())
    }

    @Test
    fun editorAddsReplacesClosesAndLeadsToThePlaygroundOnceTest() {
        val imm = shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        val home = launchHome(listOf("a"))
        click(home.binding.button)
        var edit = editor()
        assertTrue(imm.isSoftInputVisible)
        // An empty field shows the save button at 0.2 alpha, and tapping it does nothing.
        assertEquals(0.2f, edit.binding.button.alpha)
        click(edit.binding.button)
        assertEquals(R.id.editFragment, nav().currentDestination!!.id)
        edit.binding.editText.setText("hello")
        assertEquals(1f, edit.binding.button.alpha)
        click(edit.binding.button)
        assertEquals(listOf("a", "hello"), stored())
        assertEquals(R.id.homeFragment, nav().currentDestination!!.id)
        assertEquals("hello", rowText(home, 2).text.toString())

        // An unlocked item opens with its text and is replaced in place.
        tapRow(home, 1)
        edit = editor()
        assertEquals("a", edit.binding.editText.text.toString())
        edit.binding.editText.setText("b")
        click(edit.binding.button)
        assertEquals(listOf("b", "hello"), stored())

        // The background only hides the keyboard; close goes back without saving.
        tapRow(home, 1)
        edit = editor()
        edit.binding.editText.setText("not saved")
        click(edit.binding.root)
        assertFalse(imm.isSoftInputVisible)
        assertEquals(R.id.editFragment, nav().currentDestination!!.id)
        click(edit.binding.iconView)
        assertEquals(R.id.homeFragment, nav().currentDestination!!.id)
        assertEquals(listOf("b", "hello"), stored())

        // The first save ever leads to the playground.
        prefs.set(false, "firstItemAdded")
        click(home.binding.button)
        editor().binding.editText.setText("c")
        click(editor().binding.button)
        assertEquals(listOf("b", "hello", "c"), stored())
        assertEquals(R.id.playGroundFragment, nav().currentDestination!!.id)
        // The playground sits on top of Home, so back from it returns there.
        assertEquals(R.id.homeFragment, nav().previousBackStackEntry!!.destination.id)
    }

    @Test
    fun lockedItemOffersThePaywallTest() {
        val home = launchHome((1..6).map { "item $it" })
        // Row 6 is the sixth item, past the free ones, so tapping it shows the expired-premium
        // dialog instead of the editor.
        tapRow(home, 6)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.dialog_premium_expired_title), dialog.requireViewById<TextView>(R.id.title).text.toString())
        click(dialog.requireViewById<View>(R.id.positive_button))
        assertEquals(R.id.subscriptionFragment, nav().currentDestination!!.id)
        assertEquals(R.id.homeFragment, nav().previousBackStackEntry!!.destination.id)
    }

    @Test
    fun editModeSwipesTheLastItemAwayAndShowsTheHintTest() {
        val home = launchHome(listOf("only"))
        click(row(home, 0).requireViewById(R.id.edit))
        assertEquals(app.getString(R.string.home_fragment_done), row(home, 0).requireViewById<TextView>(R.id.edit).text.toString())
        assertEquals(View.VISIBLE, row(home, 1).requireViewById<View>(R.id.drag).visibility)
        // The first row's slide hint ran (animations end at once here) and put the row back.
        assertFalse(home.adapter.shouldAnimateEdit)
        assertEquals(0f, row(home, 1).requireViewById<View>(R.id.root).translationX)
        assertEquals(View.GONE, row(home, 1).requireViewById<View>(R.id.slide_bg).visibility)

        // A 300 px swipe left on the only row deletes it; the empty list then leaves edit mode and
        // brings back the placeholder.
        gesture(home.binding.rwItems, row(home, 1), -300f, 0f)
        assertEquals(emptyList<String>(), stored())
        assertEquals(app.getString(R.string.home_add_first_item), rowText(home, 1).text.toString())
        assertFalse(home.viewModel.isInEditMode)
        assertEquals(app.getString(R.string.home_fragment_edit), row(home, 0).requireViewById<TextView>(R.id.edit).text.toString())
    }

    @Test
    fun dragReordersForPremiumOnlyTest() {
        for (premium in listOf(false, true)) {
            // Each pass launches a fresh Home, first without premium and then with it.
            val home = launchHome(listOf("a", "b", "c"), premium)
            click(row(home, 0).requireViewById(R.id.edit))
            val drag = row(home, 1).requireViewById<View>(R.id.drag)
            // Dragging the handle down by 1.3 row heights carries the first item below the second.
            gesture(home.binding.rwItems, drag, 0f, row(home, 1).height * 1.3f)
            if (premium) {
                assertEquals(listOf("b", "a", "c"), stored())
                assertEquals(listOf("b", "a"), listOf(rowText(home, 1).text.toString(), rowText(home, 2).text.toString()))
            } else {
                // Without premium the drag changes neither the stored list nor the adapter data,
                // and opens the paywall instead.
                assertEquals(listOf("a", "b", "c"), stored())
                assertEquals(listOf("a", "b", "c"), home.adapter.dataSet.keyboardItems.map { it.str })
                assertEquals(R.id.subscriptionFragment, nav().currentDestination!!.id)
            }
        }
    }

    @Test
    fun useWithoutAdsAndTopBarTest() {
        // Forty items give the list room to scroll 400 px, which makes the collapsed bar fully
        // opaque.
        val home = launchHome((1..40).map { "item $it" })
        home.binding.rwItems.scrollBy(0, 400)
        idle()
        assertEquals(1f, home.binding.collapsingToolbar.alpha)
        // Tapping the bar scrolls back to the top and fades the bar again.
        click(home.binding.collapsingToolbar)
        assertEquals(0, home.binding.rwItems.computeVerticalScrollOffset())
        assertTrue(home.binding.collapsingToolbar.alpha < 1f)
        click(home.binding.buttonUseWithoutAds)
        assertEquals(R.id.subscriptionFragment, nav().currentDestination!!.id)
    }

    @Test
    fun interstitialShowsOnResumeOnlyPastItsGatesTest() {
        launchHome(listOf("a"))
        // Installed now, the remote default wants 24 hours.
        assertEquals(0L, prefs.date("last_ad_show").time)

        // An install date 25 hours back passes the 24-hour wait, so the next resume shows the
        // interstitial and stamps its time.
        prefs.set(Date(System.currentTimeMillis() - 25 * 3600 * 1000L), AppLovinManager.INSTALL_DATE_KEY)
        controller.pause().resume()
        idle()
        val shown = prefs.date("last_ad_show").time
        assertNotEquals(0L, shown)
        // Not again within two minutes, nor after a rewarded ad was requested, before onboarding
        // is finished, or for premium users.
        controller.pause().resume()
        idle()
        assertEquals(shown, prefs.date("last_ad_show").time)
        // Clearing the stamp lets each gate below be tested without the two-minute wait.
        prefs.set(Date(0), "last_ad_show")
        for (gate in listOf("removeInterstitialAds", "on_boarding_finished", "premium")) {
            // Each pass turns on exactly one blocking condition: the rewarded flag, unfinished
            // onboarding, or a premium subscription.
            prefs.set(gate == "removeInterstitialAds", "removeInterstitialAds")
            prefs.set(gate != "on_boarding_finished", "on_boarding_finished")
            Purchases.sharedInstance.setTestState(activeSubscriptions = if (gate == "premium") setOf("premium") else emptySet())
            PremiumManager.getInstance(app).refresh()
            idle()
            // Calling the trigger directly checks the gate without a lifecycle change.
            AppLovinManager.triggerAdsIfNeeded()
            idle()
            // The gate name is the failure message.
            assertEquals(gate, 0L, prefs.date("last_ad_show").time)
        }
    }

    @Test
    fun enableKeyboardPromptWhenNotEnabledTest() {
        launchHome(listOf("a"))
        // The keyboard is reported as not enabled, so the next resume sends the user to the
        // enable-keyboard screen with both flags set.
        Screens.enableKeyboard(false)
        controller.pause().resume()
        idle()
        assertEquals(R.id.enableKeyboardFragment, nav().currentDestination!!.id)
        val args = nav().currentBackStackEntry!!.arguments!!
        assertTrue(args.getBoolean("isDoneVisible") && args.getBoolean("autoDismissEnabled"))
    }
}
