package app.databinding

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.multi.AnalyticsDispatcher
import com.facebook.a_2
import com.eldavia.autopaste.ui.PlayGroundFragment
import navigation.NavigationHelper
import app.subscription.Constants
import util.ErrorHandler

/**
 * caseIndex 0 opens the input method picker, 1 opens the system settings, 2 closes the popup, and
 * any other value leaves the screen.
 */
class PlayGroundClickListener(private val caseIndex: Int) : View.OnClickListener {

    lateinit var fragment : PlayGroundFragment

    override fun onClick(v: View?) {
        when(caseIndex) {
            0 -> {
                // The views are hidden before the current input method is checked or the picker is
                // shown.
                fragment.hideViews()
                val context = fragment.requireContext()

                val default = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.DEFAULT_INPUT_METHOD
                )
                // A missing or empty setting counts as not current. Otherwise the package of the
                // stored component is compared with this app's package.
                val activeIME = if (TextUtils.isEmpty(default)) {
                    false
                } else {
                    // Both !! throw if the stored value is not a flattened component name.
                    val name = ComponentName.unflattenFromString(default!!)!!
                    name.packageName == context.packageName
                }
                AnalyticsDispatcher.sendAnalyticsEvent(context, "usingKeyboardSwitch_button", mapOf(
                    "autoPasteKeyboardIsCurrent" to activeIME
                )
                )

                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )

                val context2 = fragment.requireContext()
                val inputMethodManager = context2.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

                inputMethodManager.showInputMethodPicker()

                if (a_2.b == null) {
                    a_2.b = a_2(context2, 3)
                }
                val prefs = a_2.b!!
                // Only the first tap enables polling and stores the flag. Later taps leave
                // pollingEnabled as it is.
                if (!prefs.a.getBoolean("playground_protip_viewed", false) ) {
                    fragment.pollingEnabled = true
                    prefs.d("playground_protip_viewed", true)
                }
                // The state is reset right after the picker opens, without waiting for a choice.
                fragment.state = Constants.DEFAULT
            }
            1 -> {
                AnalyticsDispatcher.sendAnalyticsEvent(
                    fragment.requireContext(),
                    "usingKeyboardEnableKeyboard_button",
                    null
                )
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                fragment.requireContext().startActivity(
                    Intent("android.settings.INPUT_METHOD_SETTINGS").apply {
                        // NEW_TASK puts the settings screen in its own task. startActivity
                        // requires it when the context is not an activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            }
            2 -> {
                fragment.hideViews()
                AnalyticsDispatcher.sendAnalyticsEvent(
                    fragment.requireContext(),
                    "usingKeyboardPopUpClose_button",
                    null
                )
            }
            else -> {
                // The view is never used here, so a null view is fine and no haptic feedback is
                // given.
                AnalyticsDispatcher.sendAnalyticsEvent(
                    fragment.requireContext(),
                    "usingKeyboardDone_button",
                    null
                )
                // The back stack is popped first. The keyboard is hidden afterwards, and only if
                // an activity is still attached.
                NavigationHelper.navController(fragment).popBackStack()
                val activity = fragment.activity
                if (activity != null) {
                    ErrorHandler.hideKeyboard(activity)
                }
            }
        }
    }
}
