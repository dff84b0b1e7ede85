/*
 * Robolectric tests of the keyboard service as a user sees it: keys built from the items stored
 * under keyboard_items, the lock on keys past the fifth, the daily counter, undo, the editing
 * keys, settings, the paywall and the watch-video gate. Each test stores its items and preferences
 * before it builds a KeyboardOnField. Preferences and premium state start empty in each test
 * because the before step clears the managers' singletons. RxJava's computation scheduler is the
 * test clock, so timing on it moves only when a test advances it. Screens the keyboard opens are
 * checked by taking the next intent Robolectric recorded.
 */
package com.eldavia.autopaste.keyboard

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.eldavia.autopaste.R
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.managers.ad.TransparentAdActivity
import com.eldavia.autopaste.ui.SplashActivity
import com.revenuecat.purchases.Purchases
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class KeyboardServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, not a stored value: freshApp nulls the singleton after this object is
     * built, so each read calls getInstance again and gets the current instance.
     */
    private val prefs get() = SharedPrefsManager.getInstance(app)
    /** Drives the backspace's repeat and its press timing. */
    private val clock = TestScheduler()

    @Before
    fun freshApp() {
        // The managers' singletons would otherwise keep an earlier test's preferences and premium.
        ReflectionHelpers.setStaticField(SharedPrefsManager::class.java, "instance", null)
        ReflectionHelpers.setStaticField(PremiumManager::class.java, "sharedInstance", null)
        // Every later Schedulers.computation() call returns clock, so this must run before the
        // keyboard is built, and work scheduled on it then waits for advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    /**
     * prefs.set takes the value first and the key second.
     */
    private fun store(vararg items: String) = prefs.set(JSONArray(items.toList()).toString(), "keyboard_items")

    private fun assertOpened(screen: String) {
        // Each call takes one recorded start intent and removes it, so a start is checked only
        // once; it gives null when none is left, which the daily-limit and premium tests rely on.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        assertEquals(screen, intent.getStringExtra("display_screen"))
        // A start from a non-activity context, such as the service, needs FLAG_ACTIVITY_NEW_TASK
        // on Android.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    private fun color(id: Int) = ContextCompat.getColor(app, id)

    /** Scrolls the keys to the sixth, the first past the free count of 5. */
    private fun KeyboardOnField.sixthKey(): TextView {
        keyboard.binding.recyclerView.scrollToPosition(5)
        idle()
        // With six items stored, the sixth is the final row, so once it is scrolled into view and
        // laid out it is the last child.
        return keys().last()
    }

    @Test
    fun showsTheStoredItemsAsKeysAndLocksThosePastTheFreeCount() {
        store("a", "b", "c", "d", "e", "f")
        val k = KeyboardOnField()
        val keys = k.keys()
        // Only rows on screen are returned and all six may not fit, so the expected list is cut to
        // that length.
        assertEquals(listOf("a", "b", "c", "d", "e", "f").take(keys.size), keys.map { it.text.toString() })
        assertEquals(color(R.color.keyboard_tint), keys[0].currentTextColor)
        val sixth = k.sixthKey()
        assertEquals("f", sixth.text.toString())
        assertEquals(color(R.color.keyboard_tint_disabled), sixth.currentTextColor)
        // With no dailyLimit stored, the counter is visible and shows 10.
        assertEquals(View.VISIBLE, k.keyboard.binding.keyboardDailyLimit.visibility)
        assertEquals("10", k.keyboard.binding.keyboardDailyLimit.text.toString())
    }

    @Test
    fun withNoItemsThePlaceholderButtonOpensTheEditor() {
        val k = KeyboardOnField()
        // With no items stored, the list's first child is expected to be a placeholder row holding
        // a button, not a key.
        val button = k.keyboard.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.button)!!
        button.performClick()
        assertOpened("editFragment")
    }

    @Test
    fun tappingAKeyTypesItAndOffersUndo() {
        store("hello")
        val k = KeyboardOnField()
        k.editText.setText("Hi ")
        // The caret goes after "Hi ", so the item is typed at the end and the expected text is "Hi
        // hello".
        k.editText.setSelection(3)
        k.tap(k.keys()[0])
        assertEquals("Hi hello", k.text)
        // The newest undo entry's first value is the field's text from before the item was typed.
        assertEquals("Hi ", k.service.undoStack.peek().first)
        assertEquals(View.VISIBLE, k.keyboard.binding.undo.visibility)
    }

    @Test
    fun aLockedKeyOpensThePaywallAndTypesNothing() {
        store("a", "b", "c", "d", "e", "f")
        val k = KeyboardOnField()
        // The locked sixth key types nothing and opens the subscription screen. dailyLimit, read
        // with 10 as its default, stays at 10, so a refused item is not counted.
        k.tap(k.sixthKey())
        assertEquals("", k.text)
        assertOpened("subscription")
        assertEquals(10, prefs.int("dailyLimit", 10))
    }

    @Test
    fun withAutoSendTheFieldsActionRunsAfterTyping() {
        store("hello")
        // Auto-send is stored before the keyboard is built. The listener records the field's text
        // along with the action, which shows the action came after the item was already in the
        // field.
        prefs.set(true, "auto_send_enabled")
        val k = KeyboardOnField(EditorInfo.IME_ACTION_SEND)
        val actions = mutableListOf<String>()
        k.editText.setOnEditorActionListener { v, action, _ -> actions += "$action:${v.text}"; true }
        k.tap(k.keys()[0])
        assertEquals(listOf("${EditorInfo.IME_ACTION_SEND}:hello"), actions)
    }

    @Test
    fun backspaceSpaceAndReturnEditTheField() {
        // GO rather than the default SEND, so the return key is seen to run the field's own
        // action.
        val k = KeyboardOnField(EditorInfo.IME_ACTION_GO)
        val actions = mutableListOf<Int>()
        k.editText.setOnEditorActionListener { _, action, _ -> actions += action; true }
        k.editText.setText("abcd")
        k.editText.setSelection(4)
        val b = k.keyboard.binding
        k.keyboard.findViewById<View>(R.id.space)!!.performClick()
        assertEquals("abcd ", k.text)
        // A tap on backspace removes one character: "abcd " goes back to "abcd".
        k.tap(b.backspace)
        assertEquals("abcd", k.text)
        // While held, backspace repeats on the computation scheduler, which is clock: 300 ms on it
        // take "abcd" to "ab", two characters. The main looper is then idled.
        k.press(b.backspace)
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS)
        k.idle()
        assertEquals("ab", k.text)
        // Idling after the release removes nothing more, so the repeat has stopped.
        k.release(b.backspace)
        k.idle()
        assertEquals("ab", k.text)
        // The return key runs the field's action, GO, exactly once.
        k.keyboard.findViewById<View>(R.id.return_key)!!.performClick()
        assertEquals(listOf(EditorInfo.IME_ACTION_GO), actions)
    }

    @Test
    fun undoPutsBackTheTextBeforeEachItemLastFirst() {
        store("A", "B")
        val k = KeyboardOnField()
        k.tap(k.keys()[0])
        k.tap(k.keys()[1])
        assertEquals("AB", k.text)
        val undo = k.keyboard.binding.undo
        // Each undo removes one entry, newest first: "AB" goes to "A" with an entry still left, so
        // undo stays visible; then "A" goes to "" and the button hides after the last entry.
        undo.performClick()
        assertEquals("A", k.text)
        assertEquals(View.VISIBLE, undo.visibility)
        undo.performClick()
        assertEquals("", k.text)
        assertEquals(View.GONE, undo.visibility)
    }

    @Test
    fun undoBelongsToTheFieldItWasFilledIn() {
        store("hello")
        val k = KeyboardOnField()
        k.tap(k.keys()[0])
        // The undo entry from the first field must not touch the second. After input starts on the
        // second field, undo is hidden, and a click leaves that field's text as it was.
        val other = k.newField().apply { setText("Order #4471 confirmed") }
        k.startInput(other)
        val undo = k.keyboard.binding.undo
        assertEquals(View.GONE, undo.visibility)
        undo.performClick()
        assertEquals("Order #4471 confirmed", other.text.toString())
    }

    @Test
    fun settingsDoneStoresAutoSendAndBlastSpeedAndTheKeysFollow() {
        store("x")
        val k = KeyboardOnField()
        val actions = mutableListOf<Int>()
        k.editText.setOnEditorActionListener { _, action, _ -> actions += action; true }
        val b = k.keyboard.binding
        // One click on the switch turns auto-send on, and the seekbar is set to 60. Both values
        // are read back from prefs after done.
        k.keyboard.findViewById<View>(R.id.open_settings)!!.performClick()
        assertEquals(View.VISIBLE, b.settings.visibility)
        b.autoSendSwitch.performClick()
        b.settingsBlastSeekbar.progress = 60
        k.keyboard.findViewById<View>(R.id.settings_done)!!.performClick()
        k.idle()
        assertEquals(View.GONE, b.settings.visibility)
        assertTrue(prefs.bool("auto_send_enabled"))
        assertEquals(60, prefs.int("blast_threshold"))
        // Blast 60 repeats every 200 ms after the first 300 ms: repeats at 300, 500 and 700 ms.
        val key = k.keys()[0]
        // The held key repeats on the main looper's time, not on clock, which this test never
        // advances. Within 750 ms that gives three items, one for each of the three repeats, so
        // neither the press nor the release adds a fourth. With auto-send on, each item is
        // followed by the field's action, three in all.
        k.press(key)
        k.idle(750)
        k.release(key)
        k.idle()
        assertEquals("xxx", k.text)
        assertEquals(3, actions.size)
    }

    @Test
    fun addAndTheCounterOpenTheApp() {
        val k = KeyboardOnField()
        k.keyboard.binding.addItem.performClick()
        assertOpened("editFragment")
        k.keyboard.binding.keyboardDailyLimit.performClick()
        assertOpened("subscription")
    }

    @Test
    fun typedItemsCountDownTheDailyLimitAndAtZeroOpenTheDailyLimitScreen() {
        // WorkManager is set up for tests with a synchronous executor, so any work enqueued while
        // typing runs at once on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        store("x")
        prefs.set(2, "dailyLimit")
        val k = KeyboardOnField()
        val counter = k.keyboard.binding.keyboardDailyLimit
        assertEquals("2", counter.text.toString())
        // With a stored limit of 2, each typed item takes one (2 to 1 to 0). The counter then
        // shows 0 but nothing opens yet.
        k.tap(k.keys()[0])
        k.tap(k.keys()[0])
        assertEquals("xx", k.text)
        assertEquals("0", counter.text.toString())
        assertNull(shadowOf(app).nextStartedActivity)
        // The third tap, at 0, types nothing, leaves the stored limit at 0 and opens the
        // dailyLimit screen.
        k.tap(k.keys()[0])
        assertEquals("xx", k.text)
        assertEquals(0, prefs.int("dailyLimit"))
        assertOpened("dailyLimit")
    }

    @Test
    fun premiumUnlocksEveryKeyFromTheFirstShowAndIsNeverCounted() {
        // Premium is set before the items and the keyboard, so the keyboard's first show already
        // treats the user as premium.
        Purchases.sharedInstance.setTestState(activeSubscriptions = setOf("premium"))
        store("a", "b", "c", "d", "e", "f")
        prefs.set(3, "dailyLimit")
        val k = KeyboardOnField()
        assertEquals(View.GONE, k.keyboard.binding.keyboardDailyLimit.visibility)
        // The limit is read after the keyboard is built, so the later check proves only that
        // typing left it unchanged.
        val limit = prefs.int("dailyLimit")
        k.tap(k.keys()[0])
        // The sixth key keeps the normal tint and types: "a" then "f" gives "af".
        val sixth = k.sixthKey()
        assertEquals(color(R.color.keyboard_tint), sixth.currentTextColor)
        k.tap(sixth)
        assertEquals("af", k.text)
        assertEquals(limit, prefs.int("dailyLimit"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun thePaymentTooltipShowsOnceOnTheFirstUnlockedKey() {
        store("a", "b")
        val k = KeyboardOnField()
        // The tooltip exists from the first show with unlocked keys. The tap stores
        // blast_tooltip_displayed, and a second keyboard built in the same test, reading the same
        // prefs, makes no tooltip.
        val tooltip = k.keyboard.tooltip
        assertNotNull(tooltip)
        assertTrue(tooltip!!.isShowing())
        k.tap(k.keys()[0])
        assertTrue(prefs.bool("blast_tooltip_displayed"))
        assertNull(KeyboardOnField().keyboard.tooltip)
    }

    @Test
    fun theWatchVideoGateCoversTheKeysOncePastTheFreeDaysUntilTheNextVideo() {
        store("hello")
        val day = TimeUnit.DAYS.toMillis(1)
        val k = KeyboardOnField()
        val gate = k.keyboard.binding.adLayout
        // Within the first free day (1) from the first use, stored once.
        val firstUse = prefs.date(SharedPrefsManager.originalTimeUsed).time
        assertTrue(firstUse > 0)
        assertEquals(View.GONE, gate.visibility)
        // originalTimeUsed is moved one day and one second into the past, just past the first free
        // day, so the next input start finds the free time used up.
        prefs.set(Date(firstUse - day - 1000), SharedPrefsManager.originalTimeUsed)
        val field = k.newField()
        k.startInput(field)
        assertEquals(View.VISIBLE, gate.visibility)
        // "Watch video": the rewarded ad, then its date is stored, the gate hides and the keys type again.
        val b = k.keyboard.binding
        b.buttonAd.performClick()
        assertEquals(View.VISIBLE, b.progressBar.visibility)
        // Building TransparentAdActivity from the recorded intent with setup does what the system
        // would do on that start, and idle runs the callbacks it posts.
        val adIntent = shadowOf(app).nextStartedActivity
        assertEquals(TransparentAdActivity::class.java.name, adIntent.component?.className)
        // Taken before the ad activity starts, so a date stored while the ad runs is at least this
        // value.
        val before = System.currentTimeMillis()
        Robolectric.buildActivity(TransparentAdActivity::class.java, adIntent).setup()
        k.idle()
        assertEquals(View.GONE, b.progressBar.visibility)
        assertTrue(prefs.date(SharedPrefsManager.freeAdDate).time >= before)
        assertEquals(View.GONE, gate.visibility)
        // The keys now type into field, the last field on which input started.
        k.tap(k.keys()[0])
        assertEquals("hello", field.text.toString())
        // The video's free days (3) over: the gate again, on the next show.
        prefs.set(Date(System.currentTimeMillis() - 3 * day - 1000), SharedPrefsManager.freeAdDate)
        k.startInput(k.newField())
        assertEquals(View.VISIBLE, gate.visibility)
        // A premium user never sees it.
        Purchases.sharedInstance.setTestState(activeSubscriptions = setOf("premium"))
        k.startInput(k.newField())
        assertEquals(View.GONE, gate.visibility)
    }
}
