/*
 * Handles the playground screen's four click targets, chosen by the case index given at
 * construction, with the fragment assigned before any click. Index 0 hides the fragment's views,
 * logs whether this app's keyboard is the default, and opens the system keyboard picker. Index 1
 * opens input-method settings, and index 2 hides the views and logs a pop-up close. Any other
 * index logs, pops back and hides the keyboard. Index 0 also writes the fragment's pollingEnabled
 * and state fields.
 */
package app.databinding

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.KeyboardManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.ui.FocusOrigin
import com.eldavia.autopaste.ui.PlayGroundFragment
import com.eldavia.autopaste.utils.hideKeyboard

class PlayGroundClickListener(private val caseIndex: Int) : View.OnClickListener {

    lateinit var fragment : PlayGroundFragment

    override fun onClick(v: View?) {
        when(caseIndex) {
            0 -> {
                fragment.hideViews()
                val context = fragment.requireContext()

                // Read before the picker opens, so the logged value is the default keyboard at
                // click time, not the one the user then picks.
                val activeIME = KeyboardManager.isThisKeyboardSetAsDefaultIME(context)
                AnalyticsManager.send(context, "usingKeyboardSwitch_button", mapOf(
                    "autoPasteKeyboardIsCurrent" to activeIME
                )
                )

                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )

                KeyboardManager.displayPicker(context)

                val prefs = SharedPrefsManager.getInstance(context)
                // The protip flag defaults to false, so polling is switched on only on the first
                // switch click. The flag is then stored as true, and later clicks leave
                // pollingEnabled unchanged.
                if (!prefs.bool("playground_protip_viewed", false) ) {
                    fragment.pollingEnabled = true
                    prefs.set(true, "playground_protip_viewed")
                }
                // Set right after the picker opens, so the focus coming back reaches the fragment.
                fragment.state = FocusOrigin.FromSwitchKeyboard
            }
            1 -> {
                AnalyticsManager.send(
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
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            }
            2 -> {
                fragment.hideViews()
                AnalyticsManager.send(
                    fragment.requireContext(),
                    "usingKeyboardPopUpClose_button",
                    null
                )
            }
            else -> {
                AnalyticsManager.send(
                    fragment.requireContext(),
                    "usingKeyboardDone_button",
                    null
                )
                // The back stack is popped before the keyboard is hidden. The activity is read
                // after the pop, and hiding is skipped if there is no activity by then.
                fragment.findNavController().popBackStack()
                val activity = fragment.activity
                if (activity != null) {
                    activity.hideKeyboard()
                }
            }
        }
    }
}
