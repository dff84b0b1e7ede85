/*
 * Handles the enable-keyboard screen's two buttons, picked by the case index given at
 * construction, with the fragment assigned before the first click. Index 0 logs, vibrates, records
 * this screen as the navigation origin and pops back. Any other index logs, vibrates and opens the
 * system input-method settings.
 */
package app.databinding

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.NavigationManager
import com.eldavia.autopaste.managers.NavigationOrigin
import com.eldavia.autopaste.ui.EnableKeyboardFragment

class EnableKeyboardClickListener(private val caseIndex: Int) : View.OnClickListener {

    lateinit var fragment : EnableKeyboardFragment

    override fun onClick(v: View?) {

        when(caseIndex) {
            0 -> {
                AnalyticsManager.send(
                    fragment.requireContext(),
                    "enableKeyboardDone_button",
                    null
                )
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // Home skips its enable-keyboard prompt after this screen.
                NavigationManager.navigationOrigin = NavigationOrigin.EnableKeyboard
                fragment.findNavController().popBackStack()
            }
            else -> {
                AnalyticsManager.send(
                    fragment.requireContext(),
                    "enableKeyboardSettings_button",
                    null
                )
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // The settings screen is started from the fragment's context with
                // FLAG_ACTIVITY_NEW_TASK. This branch neither pops nor navigates, so the fragment
                // stays in place while settings are open.
                fragment.requireContext().startActivity(
                    Intent("android.settings.INPUT_METHOD_SETTINGS").apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            }
        }
    }
}
