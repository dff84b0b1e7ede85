package app.databinding

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import app.multi.AnalyticsDispatcher
import app.multi.KeyboardState
import app.multi.KeyboardStateIdle
import com.eldavia.autopaste.ui.EnableKeyboardFragment
import navigation.NavigationHelper

/**
 * caseIndex 0 finishes the screen, and any other value opens the system input method settings.
 */
class EnableKeyboardClickListener(private val caseIndex: Int) : View.OnClickListener {

    lateinit var fragment : EnableKeyboardFragment

    override fun onClick(v: View?) {

        when(caseIndex) {
            0 -> {
                AnalyticsDispatcher.sendAnalyticsEvent(
                    fragment.requireContext(),
                    "enableKeyboardDone_button",
                    null
                )
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // The keyboard state is reset to idle before leaving the screen.
                KeyboardState.current = KeyboardStateIdle
                NavigationHelper.navController(fragment).popBackStack()
            }
            else -> {
                AnalyticsDispatcher.sendAnalyticsEvent(
                    fragment.requireContext(),
                    "enableKeyboardSettings_button",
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
        }
    }
}
