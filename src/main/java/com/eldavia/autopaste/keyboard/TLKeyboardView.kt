/*
 * Lays out the keyboard and turns its taps into Listener calls after checking premium state, the
 * free-item index and the daily limit. Its state lives in SharedPrefsManager: the items,
 * auto-send, the blast threshold, and the first-use and ad dates. refreshContent reads that state
 * into the adapter, the view model and the settings controls, and it reruns after a settings
 * change, an ad grant or a daily-limit answer. The backspace repeat is held in disposables, and
 * taps that need the app start SplashActivity with a display_screen extra.
 */
package com.eldavia.autopaste.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldavia.autopaste.R
import com.eldavia.autopaste.databinding.ViewKeyboardBinding
import com.eldavia.autopaste.managers.AdjustEventToken
import com.eldavia.autopaste.managers.AdjustManager
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.DailyLimitListener
import com.eldavia.autopaste.managers.DailyLimitManager
import com.eldavia.autopaste.managers.HapticFeedbackManager
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.RemoteConfigManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.managers.ad.AppLovinManager
import com.eldavia.autopaste.ui.SplashActivity
import com.eldavia.autopaste.utils.OrderedSet
import com.eldavia.autopaste.utils.ToolTipUtil
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The keyboard's view: the stored items as keys, the toolbar (daily-limit counter, undo, add,
 * settings), backspace, space and return, the settings panel and the watch-an-ad button. Text goes
 * to the field through [listener], the input method service.
 */
class TLKeyboardView(context: Context) : FrameLayout(context), KeyboardListener, DailyLimitListener {

    /** What the keyboard asks of its input method service. */
    interface Listener {
        /**
         * Commits the text as it is, with no undo entry.
         */
        fun typeText(text: String)
        /** Types a stored item, first pushing the field's text on the undo stack. */
        fun typeItem(text: String)
        fun deleteCharacter()
        fun performReturn()
    }

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout.
     */
    val binding: ViewKeyboardBinding = ViewKeyboardBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: Listener? = null
    var tooltipShown = false
    var tooltip: SimpleTooltip? = null
    /**
     * Holds only the backspace repeat, so clearing it stops the repeat.
     */
    val disposables = CompositeDisposable()
    /**
     * Moment of the last backspace press on the computation scheduler's clock, compared with that
     * same clock on release.
     */
    var deletePressedAt = Date()
    /**
     * A getter, so every use calls SharedPrefsManager.getInstance again.
     */
    private val prefs get() = SharedPrefsManager.getInstance(context)
    /**
     * Starts empty; refreshContent hands it the items and the settings.
     */
    private val adapter = KeyboardAdapter(emptyList(), false, false, 0, this)

    init {
        // view and viewModel are the layout's variables, and executePendingBindings applies them
        // now instead of on the next frame, so the layout's handlers reach this view from the
        // first draw.
        binding.view = this
        binding.viewModel = TLKeyboardViewModel()
        binding.executePendingBindings()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.backspace.setOnTouchListener(::onBackspaceTouch)
        // The progress bar shows from the tap until AppLovinManager calls back. The callback
        // stores now as freeAdDate, which starts the ad's free days that isFreeDay checks.
        binding.buttonAd.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            AppLovinManager.loadRewardAds(context) {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                binding.progressBar.visibility = View.GONE
                prefs.set(Date(), SharedPrefsManager.freeAdDate)
                onFreeAdGranted()
            }
        }
    }

    /**
     * Reloads the items and the settings and hands them to the keys. The first time, the keyboard's
     * first use is stored; once its free days and a watched video's are over, the watch-a-video
     * gate covers the keys of a free user.
     */
    fun refreshContent() {
        // A missing item string reads as empty, giving no items.
        val items = OrderedSet(prefs.string("keyboard_items").orEmpty())
        val autoSendEnabled = prefs.bool("auto_send_enabled")
        val blastThreshold = prefs.int("blast_threshold")
        val premium = PremiumManager.getInstance(context).isPremium()
        adapter.refreshData(items, premium, autoSendEnabled, blastThreshold)
        binding.viewModel?.items = items
        binding.autoSendSwitch.isChecked = autoSendEnabled
        binding.settingsBlastSeekbar.progress = blastThreshold
        // A time of 0 stands for never set, as with TlApp's install date.
        if (prefs.date(SharedPrefsManager.originalTimeUsed).time == 0L) prefs.set(Date(), SharedPrefsManager.originalTimeUsed)
        // The gate shows only for a free user outside both free windows.
        binding.adLayout.visibility = if (premium || isFreeDay()) View.GONE else View.VISIBLE
    }

    /** Within the free days from the first use, or from the last watched video. */
    private fun isFreeDay(): Boolean {
        val now = System.currentTimeMillis()
        val day = TimeUnit.DAYS.toMillis(1)
        // Example: with a first use on day 0, 3 original free days, a video watched on day 5 and 1
        // ad day, the keyboard is free until day 3, gated from day 3 to day 5, and free again from
        // day 5 to day 6.
        return now < prefs.date(SharedPrefsManager.originalTimeUsed).time + RemoteConfigManager.originalFreeDaysUsingKeyboard() * day ||
            now < prefs.date(SharedPrefsManager.freeAdDate).time + RemoteConfigManager.freeDaysAdKeyboard() * day
    }

    /** The video's free days start now: the refresh takes the gate away. */
    fun onFreeAdGranted() {
        refreshContent()
    }

    fun openApp(screen: String) {
        // The context here belongs to the input method service and not to an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required; screen travels as the display_screen extra.
        context.startActivity(
            Intent(context, SplashActivity::class.java)
                .putExtra("display_screen", screen)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun performReturn() {
        listener?.performReturn()
    }

    /** Stores the settings panel's values; the keys follow them. */
    fun applySettings() {
        // Stores the switch and the seekbar as they stand; refreshContent then reads them back for
        // the adapter.
        prefs.set(binding.autoSendSwitch.isChecked, "auto_send_enabled")
        prefs.set(binding.settingsBlastSeekbar.progress, "blast_threshold")
        refreshContent()
    }

    fun deleteCharacter(view: View) {
        HapticFeedbackManager.keyboard(view)
        listener?.deleteCharacter()
    }

    /**
     * A tap deletes one character; holding deletes one every 150 ms. The press is timed on the
     * clock of the scheduler that repeats.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onBackspaceTouch(view: View, event: MotionEvent): Boolean {
        // Example: a press released after 100 ms deletes once on release, because the repeat has
        // not fired yet. A press held 400 ms deletes at 150 and 300 ms, and the release adds
        // nothing.
        val scheduler = Schedulers.computation()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                AnalyticsManager.send(view.context, "keyboardExtensionDelete_button", null)
                deletePressedAt = Date(scheduler.now(TimeUnit.MILLISECONDS))
                // The first repeat comes after 150 ms and then every 150 ms, and each tick is
                // delivered on the main thread.
                disposables.add(
                    Observable.interval(150, 150, TimeUnit.MILLISECONDS, scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { deleteCharacter(view) }
                )
            }
            MotionEvent.ACTION_UP -> {
                if (deletePressedAt.time + 150L > scheduler.now(TimeUnit.MILLISECONDS)) deleteCharacter(view)
                disposables.clear()
                view.isPressed = false
            }
            // A cancelled gesture stops the repeat without the single tap delete.
            MotionEvent.ACTION_CANCEL -> {
                disposables.clear()
                view.isPressed = false
            }
        }
        // Returning true consumes the whole gesture, so this view also receives the UP and CANCEL
        // events.
        return true
    }

    fun onReturnClicked(view: View) {
        AnalyticsManager.send(view.context, "keyboardExtensionReturn_button", null)
        HapticFeedbackManager.click(view)
        performReturn()
    }

    fun onAutoSendSwitch(view: View) {
        AdjustManager.sendEvent(context, AdjustEventToken.KeyboardSettingsAutoSend)
        HapticFeedbackManager.click(view)
        // Toggles the stored value, not the switch's state, and sets the switch to match; the
        // adapter keeps its auto-send value until the next refreshContent.
        val autoSendEnabled = prefs.bool("auto_send_enabled")
        prefs.set(!autoSendEnabled, "auto_send_enabled")
        binding.autoSendSwitch.isChecked = !autoSendEnabled
    }

    /** Puts back the field's text from before the last typed item. */
    fun onUndoClicked(view: View) {
        AnalyticsManager.send(view.context, "keyboardExtensionUndo_button", null)
        HapticFeedbackManager.click(view)
        // The undo stack lives on the service, so a non-null listener has to be a KeyboardService
        // for this cast; a null listener returns.
        val service = listener as KeyboardService? ?: return
        val undoStack = service.undoStack
        if (undoStack.isEmpty()) return
        val previousText = undoStack.pop().first
        // The undo button stays visible only while entries remain.
        binding.undo.visibility = if (undoStack.size > 0) View.VISIBLE else View.GONE
        val connection = service.currentInputConnection ?: return
        // Without extracted text the field length is unknown, so nothing is replaced.
        val currentText = connection.getExtractedText(ExtractedTextRequest(), 0)?.text ?: return
        Log.e("KeyboardService", "currentText(${currentText.length} chars) onUndo(${previousText.length} chars)")
        // Selecting all and committing replaces the whole field as one edit.
        connection.beginBatchEdit()
        // Example: the stack top is ("Hi ", "there") and the field reads "Hi there", so the
        // selection covers 0 to 8 and "Hi " replaces it.
        connection.setSelection(0, currentText.length)
        connection.commitText(previousText, 1)
        connection.endBatchEdit()
    }

    fun onSettingsClicked(view: View) {
        AdjustManager.sendEvent(view.context, AdjustEventToken.KeyboardSettingsClicked)
        AnalyticsManager.send(view.context, "keyboardExtensionSettings_button", null)
        binding.settings.visibility = View.VISIBLE
        // The screen event reports the stored settings as they are when the panel opens.
        AnalyticsManager.send(view.context, "keyboardExtensionSettings_screen", settingsEventProperties())
    }

    fun onSettingsDoneClicked(view: View) {
        // The reported values are the stored ones, read before applySettings.
        val properties = settingsEventProperties()
        applySettings()
        binding.settings.visibility = View.GONE
        AnalyticsManager.send(view.context, "keyboardExtensionSettingsDone_button", properties)
    }

    private fun settingsEventProperties(): Map<String, Any?> =
        mapOf("autoSendEnabled" to prefs.bool("auto_send_enabled"), "blastSpeed" to prefs.int("blast_threshold") / 100.0f)

    fun onDailyLimitCounterClicked(view: View) {
        AnalyticsManager.send(view.context, "keyboardExtensionFreeItemsCounter_button", null)
        HapticFeedbackManager.click(view)
        openApp("subscription")
    }

    fun onAddClicked(view: View) {
        // items_count is the adapter's itemCount at the moment of the tap.
        AnalyticsManager.send(view.context, "keyboardExtensionAdd_button", mapOf("items_count" to adapter.itemCount))
        HapticFeedbackManager.click(view)
        openApp("editFragment")
    }

    fun onSpaceClicked(view: View) {
        AnalyticsManager.send(view.context, "keyboardExtensionSpace_button", null)
        HapticFeedbackManager.click(view)
        listener?.typeText(" ")
    }

    /**
     * A locked key opens the paywall; otherwise the daily count is taken (at 0 the app's
     * daily-limit screen opens instead) and the item typed, then sent when auto-send is on.
     */
    override fun itemClicked(value: String, index: Int, count: Int) {
        // Example: with freeUnlockedAdItems at 3, a free user's taps on indices 0 to 2 continue,
        // while index 3 and later open the paywall. Premium users skip this check.
        if (!PremiumManager.getInstance(context).isPremium() && index >= RemoteConfigManager.freeUnlockedAdItems()) {
            openApp("subscription")
            return
        }
        // Runs after the lock check, so a tap on a locked key never takes a daily item.
        if (!DailyLimitManager.onDecrement(context, this)) {
            openApp("dailyLimit")
            return
        }
        listener?.typeItem(value)
        // Uses the adapter's auto-send value from the last refreshContent.
        if (adapter.autoSendEnabled) performReturn()
    }

    override fun placeholderClicked() {
        HapticFeedbackManager.click(binding.root)
        AdjustManager.sendEvent(context, AdjustEventToken.KeyboardAddNewItemClicked)
        AnalyticsManager.send(context, "keyboardExtensionPlaceholder_button", null)
        openApp("editFragment")
    }

    /** The payment tooltip on the first unlocked key, once per keyboard view. */
    override fun displayTooltip(view: View) {
        if (tooltipShown) return
        // The dismiss callback is empty, so dismissing only closes the tooltip.
        val shown = ToolTipUtil.getDismissibleToolTip(
            context.getString(R.string.tooltip_payment), context, view, Gravity.BOTTOM
        ) { }
        tooltip = shown
        // Set before the show call, so a show that fails is not tried again for this view.
        tooltipShown = true
        if (!shown.isShowing()) {
            try {
                shown.show()
            } catch (e: IllegalArgumentException) {
                // Binding still completes without the tooltip.
            }
        }
    }

    override fun dailyLimitUpdated(newValue: Int) {
        // Shows the count that DailyLimitManager passes, as a plain number.
        binding.keyboardDailyLimit.text = newValue.toString()
    }

    /** The premium refresh's answer: the keys follow it too. */
    override fun dailyLimitEnabled(isEnabled: Boolean) {
        binding.keyboardDailyLimit.visibility = if (isEnabled) View.VISIBLE else View.GONE
        refreshContent()
    }
}
