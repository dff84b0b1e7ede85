/*
 * Opens Home through the shared launch helper and works its popup menu, the premium code dialog,
 * the keyboard switch with its pro tip, and the playground. A menu entry is picked by calling the
 * shadow popup's click listener. Closing is simulated by calling the stored dismiss listener, and
 * that is how a cancel gets logged. RxJava's computation and io schedulers are swapped for one
 * TestScheduler, so delayed work only runs when a test advances it. Analytics events are counted
 * from the log lines written under the Firebase Analytics tag.
 */
package com.eldavia.autopaste

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import com.eldavia.autopaste.Screens.home
import com.eldavia.autopaste.Screens.host
import com.eldavia.autopaste.Screens.idle
import com.eldavia.autopaste.Screens.launchHome
import com.eldavia.autopaste.Screens.nav
import com.eldavia.autopaste.Screens.screen
import com.eldavia.autopaste.managers.NavigationManager
import com.eldavia.autopaste.managers.NavigationOrigin
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.ui.FocusOrigin
import com.eldavia.autopaste.ui.PlayGroundFragment
import com.eldavia.autopaste.ui.SplashActivity
import com.eldavia.autopaste.utils.getDeviceName
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** The Home menu, the premium code, switching keyboards and the playground, from Home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp-mdpi")
class HomeMenuTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks the manager for its instance again.
     */
    private val prefs get() = SharedPrefsManager.getInstance(app)
    /** Drives the delayed pro tip. */
    private val clock = TestScheduler()
    private lateinit var activity: SplashActivity

    @Before
    fun clock() {
        // Every delay on these schedulers now waits for clock.advanceTimeBy; idle() alone won't
        // run it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { clock }
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    private fun open(items: List<String> = emptyList()) {
        activity = launchHome(items).get()
    }

    /** Taps the menu control and returns the menu it shows. */
    private fun menu(): PopupMenu {
        // The popup is created on click, and ShadowPopupMenu keeps the latest one shown.
        activity.home().binding.menu.performClick()
        idle()
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    /** Picks an entry; the menu then closes, as the shown one does. */
    private fun PopupMenu.choose(id: Int) {
        // Calling the shadow's stored listener fires the entry as a tap would.
        Shadow.extract<ShadowPopupMenu>(this).onMenuItemClickListener.onMenuItemClick(menu.findItem(id))
        close()
    }

    /**
     * The dismiss listener is read from the private mOnDismissListener field and called directly,
     * standing in for the popup closing.
     */
    private fun PopupMenu.close() = ReflectionHelpers.getField<PopupMenu.OnDismissListener>(this, "mOnDismissListener").onDismiss(this)

    /**
     * The trailing space makes the count match the whole event name, not a longer name that merely
     * begins with it.
     */
    private fun logged(event: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("logEvent $event ") }

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    @Test
    fun entriesOpenTheirScreensAndClosingWithoutAChoiceIsLoggedTest() {
        open()
        // Closing with no choice logs the cancel; the count stays 1 to the end, so closing after a
        // choice logs nothing.
        menu().close()
        assertEquals(1, logged("menuCancel_button"))

        menu().choose(R.id.menu_enable_keyboard)
        assertEquals(R.id.enableKeyboardFragment, activity.screen())
        assertEquals(NavigationOrigin.HomeMenu, NavigationManager.navigationOrigin)
        idle()
        // Opened from the menu, back returns to Home instead of closing the app.
        activity.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        assertEquals(R.id.homeFragment, activity.screen())

        menu().choose(R.id.menu_subscription)
        assertEquals(R.id.subscriptionFragment, activity.screen())
        activity.nav.popBackStack()
        idle()

        menu().choose(R.id.menu_shareus)
        // Share starts a chooser wrapping an ACTION_SEND whose text ends with id= and this package
        // name.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${app.packageName}"))

        menu().choose(R.id.menu_contact)
        // Contact starts ACTION_SENDTO to the app's address, with the device name in the body.
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(app.getString(R.string.email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(getDeviceName()))
        // No mail app: a toast instead.
        shadowOf(app).checkActivities(true)
        menu().choose(R.id.menu_contact)
        assertEquals(app.getString(R.string.error_detected_no_email_apps), ShadowToast.getTextOfLatestToast())
        assertEquals(1, logged("menuCancel_button"))
    }

    @Test
    fun autoPasteTogglesItsStoredValueAndTitleTest() {
        open()
        // Each pass flips the stored flag, first on and then off, and reopens the menu to read the
        // title it now shows.
        for (on in listOf(true, false)) {
            menu().choose(R.id.menu_auto_paste)
            assertEquals(on, prefs.bool("auto_send_enabled"))
            val popup = menu()
            val title = if (on) R.string.menu_auto_paste_on else R.string.menu_auto_paste_off
            assertEquals(app.getString(title), popup.menu.findItem(R.id.menu_auto_paste).title.toString())
            popup.close()
        }
    }

    @Test
    fun premiumCodeRefusesEmptyRejectsInvalidAndUnlocksValidTest() {
        open((1..6).map { "item $it" })
        // The remote promo_codes value is a JSON array, here holding the one valid code.
        FirebaseRemoteConfig.getInstance().setTestValues(mapOf("promo_codes" to "[\"GIFT\"]"))
        val home = activity.home()
        // Reads row 6, the sixth and last item, since row 0 is the counter header.
        fun lastRowColor() = home.binding.rwItems.findViewHolderForAdapterPosition(6)!!.itemView.requireViewById<TextView>(R.id.tv).currentTextColor
        // Types the code into the latest dialog, taps its positive button and returns that dialog
        // for checks.
        fun enter(code: String) = ShadowDialog.getLatestDialog().also {
            it.requireViewById<EditText>(R.id.input).setText(code)
            click(it.requireViewById(R.id.positive_button))
        }

        menu().choose(R.id.menu_premium_code)
        val empty = enter("")
        // An empty code keeps the dialog open with its error shown; only the negative button then
        // cancels.
        assertTrue(empty.isShowing)
        assertEquals(View.VISIBLE, empty.requireViewById<View>(R.id.input_error).visibility)
        click(empty.requireViewById(R.id.negative_button))
        assertFalse(empty.isShowing)
        assertEquals(1, logged("premiumCodeCancel_button"))

        menu().choose(R.id.menu_premium_code)
        // A wrong code closes the dialog, logs an invalid code and leaves the user non-premium.
        assertFalse(enter("WRONG").isShowing)
        assertEquals(1, logged("premiumCodeInvalidCode"))
        assertFalse(PremiumManager.getInstance(app).isPremium())
        assertEquals(app.getColor(R.color.disabled), lastRowColor())

        menu().choose(R.id.menu_premium_code)
        enter("GIFT")
        assertTrue(PremiumManager.getInstance(app).isPremium())
        val banner = activity.requireViewById<ViewGroup>(R.id.foreground_notification)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(app.getString(R.string.premium_unlocked_notification_title), (banner.getChildAt(0) as TextView).text.toString())
        // The list is rebuilt: the locked item opens, and the tiers and "use without ads" are gone.
        assertEquals(app.getColor(R.color.white), lastRowColor())
        assertEquals(View.GONE, home.binding.buttonUseWithoutAds.visibility)
        // Neither the invalid code nor the valid one logs a cancel.
        assertEquals(1, logged("premiumCodeCancel_button"))
        // Premium users no longer see the subscription and premium code entries.
        val entries = menu().menu
        assertNull(entries.findItem(R.id.menu_subscription))
        assertNull(entries.findItem(R.id.menu_premium_code))
        assertNotNull(entries.findItem(R.id.menu_how_to_use))
    }

    @Test
    fun switchKeyboardShowsTheProTipOnceWhenFocusReturnsTest() {
        open()
        val home = activity.home()
        fun switchAndReturn() {
            click(home.binding.switchButton)
            // One second of scheduler time passes while the window still lacks focus.
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            idle()
            // Not before the window has its focus back.
            assertEquals(View.GONE, home.binding.proTipBubble.visibility)
            activity.onWindowFocusChanged(true)
            // After focus returns, 300 ms of scheduler time lets the delayed tip appear.
            clock.advanceTimeBy(300, TimeUnit.MILLISECONDS)
            idle()
        }
        switchAndReturn()
        assertEquals(FocusOrigin.FromSwitchKeyboard, home.focusOrigin)
        assertEquals(View.VISIBLE, home.binding.proTipBubble.visibility)
        click(home.binding.closeProTip)
        assertEquals(View.GONE, home.binding.proTipBubble.visibility)
        assertEquals(View.GONE, home.binding.proTipTransparentOverlay.visibility)

        switchAndReturn()
        // Once closed, the tip stays hidden on later switches.
        assertEquals(View.GONE, home.binding.proTipBubble.visibility)
    }

    @Test
    fun howToUseOpensThePlaygroundTest() {
        open()
        // The shadow tracks whether the soft keyboard is shown.
        val imm = shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        menu().choose(R.id.menu_how_to_use)
        idle()
        val playground = activity.host().childFragmentManager.primaryNavigationFragment as PlayGroundFragment
        val view = playground.requireView()
        assertTrue(imm.isSoftInputVisible)

        click(view.requireViewById(R.id.textView2))
        // textView2 opens the system input method settings.
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadowOf(app).nextStartedActivity.action)

        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.pro_tip_bubble).visibility)
        click(view.requireViewById(R.id.close_pro_tip))
        assertEquals(View.GONE, view.requireViewById<View>(R.id.pro_tip_bubble).visibility)

        // Switching waits for the focus to come back only the first time.
        click(view.requireViewById(R.id.switch_button))
        assertEquals(FocusOrigin.FromSwitchKeyboard, playground.focusOrigin)
        assertTrue(playground.pollingEnabled)
        // Cleared by hand; the second tap must not set it again.
        playground.pollingEnabled = false
        click(view.requireViewById(R.id.switch_button))
        assertFalse(playground.pollingEnabled)

        click(view.requireViewById(R.id.textView))
        assertEquals(R.id.homeFragment, activity.screen())
        // Leaving through textView returns to Home and hides the keyboard.
        assertFalse(imm.isSoftInputVisible)
    }
}
