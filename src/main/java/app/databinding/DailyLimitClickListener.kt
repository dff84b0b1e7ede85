/*
 * Handles the two buttons of the daily-limit countdown screen. The case index given at
 * construction picks the button, and the fragment must be assigned before the first click. Both
 * branches log an analytics event and give haptic feedback. Index 0 then navigates to the
 * subscription screen, while any other index hides the keyboard and pops the back stack.
 */
package app.databinding

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.ui.DailyLimitFragment
import com.eldavia.autopaste.ui.DailyLimitFragmentDirections
import com.eldavia.autopaste.utils.hideKeyboard

class DailyLimitClickListener(private val caseIndex: Int) : View.OnClickListener {

    /**
     * Must be set before any click, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment : DailyLimitFragment

    override fun onClick(v: View?) {
        when(caseIndex) {
            0 -> {
                AnalyticsManager.send(
                    fragment.requireContext(),
                    "dailyLimitCountdownSubscribe_button",
                    null
                )
                // The view must be non-null here, since v!! throws NullPointerException for a null
                // view.
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                fragment.findNavController().navigate(DailyLimitFragmentDirections.dailyLimitToSubscription())
            }
            else -> {
                AnalyticsManager.send(
                    fragment.requireContext(),
                    "dailyLimitCountdownClose_button",
                    null
                )
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // The fragment's activity is null when the fragment is not attached, so the
                // keyboard is hidden only when there is an activity.
                val activity = fragment.activity
                if (activity != null) {
                    activity.hideKeyboard()
                }
                fragment.findNavController().popBackStack()
            }
        }
    }
}
