/*
 * Handles the keyboard screen's buttons, one listener per button picked by the case index given at
 * construction, with controller assigned before any click. Most branches log an analytics event,
 * vibrate and delegate to the controller: return, open the app at a named destination, or apply
 * settings. The undo branch pops the service's undo stack and replaces the whole text of the
 * current input field with the popped text. The auto-send and settings branches read the
 * "auto_send_enabled" and "blast_threshold" keys. The space branch types a single space through
 * the service.
 */
package app.databinding

import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.ExtractedTextRequest
import app.keyboard.ui.KeyboardScreen
import app.multi.AdjustEventTracker
import app.multi.AnalyticsDispatcher
import app.multi.AnalyticsEvent
import com.facebook.a_2
import com.eldavia.autopaste.keyboard.KeyboardService

class KeyboardButtonClickListener(private val caseIndex: Int) : View.OnClickListener {

    /**
     * Must be assigned before the first click. The branches reach the binding, the listener and
     * the app-opening calls through it.
     */
    lateinit var controller: KeyboardScreen

    override fun onClick(v: View?) {
        when(caseIndex) {
            0 -> {
                // The v!! smart-casts v to non-null for the rest of the branch, so the following
                // calls need no further check.
                AnalyticsDispatcher.sendAnalyticsEvent(v!!.context, "keyboardExtensionReturn_button", null)
                v.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                controller.performReturn()
            }
            1 -> {
                val binding = controller.binding
                AdjustEventTracker.trackEvent(
                    binding.keyboardRoot.context,
                    AnalyticsEvent.KEYBOARD_AUTO_SEND_TOGGLE
                )
                // Unlike the other branches, this one tolerates a null view, and the safe call
                // simply skips the haptic feedback.
                v?.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                val root = binding.keyboardRoot
                if (a_2.b == null) {
                    a_2.b = a_2(root.context, 3)
                }
                // The current flag (false when absent) is read first. Its negation is passed to d
                // and shown on the switch, so each click flips it, for example from false to true
                // on the first click.
                val autoSendEnabled = a_2.b!!.a.getBoolean("auto_send_enabled", false)
                if (a_2.b == null) {
                    a_2.b = a_2(root.context, 3)
                }
                val prefs = a_2.b!!
                prefs.d("auto_send_enabled", !autoSendEnabled)
                binding.autoSendSwitch.isChecked = !autoSendEnabled
            }
            2 -> {
                AnalyticsDispatcher.sendAnalyticsEvent(v!!.context, "keyboardExtensionUndo_button", null)
                v.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // Without a listener, undo only logs and vibrates. The listener is cast to
                // KeyboardService to reach its undo stack, keyboard view and input connection.
                val listener = controller.listener
                if (listener != null) {
                    val service = listener as KeyboardService
                    val undoStack = service.undoStack
                    var previousText: String? = null
                    // Any exception from pop or the lines after it leaves previousText null, which
                    // skips the text replacement below.
                    try {
                        val text = undoStack.pop().first
                        val keyboardView = service.keyboardView
                        if (keyboardView != null) {
                            // The undo button stays visible only while entries remain after this
                            // pop. For example, popping the last entry leaves size 0 and hides the
                            // button.
                            keyboardView.binding.undoButton.visibility =
                                if (undoStack.size > 0) View.VISIBLE else View.GONE
                        }
                        previousText = text
                    } catch (e: Exception) {
                        // Nothing to undo
                    }
                    if (previousText != null) {
                        val extractedText = service.currentInputConnection
                            .getExtractedText(ExtractedTextRequest(), 0)
                        // getExtractedText can return null when the editor cannot supply its text,
                        // and then nothing is replaced.
                        val currentText = extractedText?.text
                        if (currentText != null) {
                            Log.e(
                                "KeyboardService",
                                "currentText(${currentText.length} chars) onUndo(${previousText.length} chars)"
                            )
                            // Replace the whole field with the previous text
                            service.currentInputConnection.beginBatchEdit()
                            // The selection spans the whole current text, so the commit overwrites
                            // it. A newCursorPosition of 1 places the cursor just after the
                            // restored text, and the batch edit groups both steps into one update.
                            service.currentInputConnection.setSelection(0, currentText.length)
                            service.currentInputConnection.commitText(previousText, 1)
                            service.currentInputConnection.endBatchEdit()
                        }
                    }
                }
            }
            3 -> {
                AdjustEventTracker.trackEvent(v!!.context, AnalyticsEvent.KEYBOARD_SETTINGS)
                val binding = controller.binding
                if (a_2.b == null) {
                    a_2.b = a_2(binding.keyboardRoot.context, 3)
                }
                val autoSendEnabled = a_2.b!!.a.getBoolean("auto_send_enabled", false)
                if (a_2.b == null) {
                    a_2.b = a_2(binding.keyboardRoot.context, 3)
                }
                // The stored int (0 when absent) is divided by 100.0f for logging, so a stored 150
                // is logged as blastSpeed 1.5.
                val blastSpeed = a_2.b!!.a.getInt("blast_threshold", 0) / 100.0f
                AnalyticsDispatcher.sendAnalyticsEvent(v.context, "keyboardExtensionSettings_button", null)
                // The panel is shown between the button event and the screen event, and both
                // events use the values read above.
                binding.settingsPanel.visibility = View.VISIBLE
                AnalyticsDispatcher.sendAnalyticsEvent(
                    v.context,
                    "keyboardExtensionSettings_screen",
                    mapOf("autoSendEnabled" to autoSendEnabled, "blastSpeed" to blastSpeed)
                )
            }
            4 -> {
                val binding = controller.binding
                if (a_2.b == null) {
                    a_2.b = a_2(binding.keyboardRoot.context, 3)
                }
                val autoSendEnabled = a_2.b!!.a.getBoolean("auto_send_enabled", false)
                if (a_2.b == null) {
                    a_2.b = a_2(binding.keyboardRoot.context, 3)
                }
                val blastSpeed = a_2.b!!.a.getInt("blast_threshold", 0) / 100.0f
                // The values are read before applySettings is called, so the Done event reports
                // what was stored before that call.
                controller.applySettings()
                binding.settingsPanel.visibility = View.GONE
                AnalyticsDispatcher.sendAnalyticsEvent(
                    v!!.context,
                    "keyboardExtensionSettingsDone_button",
                    mapOf("autoSendEnabled" to autoSendEnabled, "blastSpeed" to blastSpeed)
                )
            }
            5 -> {
                AnalyticsDispatcher.sendAnalyticsEvent(v!!.context, "keyboardExtensionFreeItemsCounter_button", null)
                v.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                controller.openApp("subscription")
            }
            6 -> {
                val adapter = controller.binding.itemsRecycler.adapter
                // If no adapter is attached, the item count is logged as 0.
                val itemsCount = adapter?.itemCount ?: 0
                AnalyticsDispatcher.sendAnalyticsEvent(
                    v!!.context,
                    "keyboardExtensionAdd_button",
                    mapOf("items_count" to itemsCount)
                )
                v.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                controller.openApp("editFragment")
            }
            else -> {
                AnalyticsDispatcher.sendAnalyticsEvent(v!!.context, "keyboardExtensionSpace_button", null)
                v.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // Without a listener, the space click only logs and vibrates.
                val listener = controller.listener
                if (listener != null) {
                    (listener as KeyboardService).typeText(" ")
                }
            }
        }
    }
}
