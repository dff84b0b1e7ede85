package app.databinding

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import app.multi.AnalyticsDispatcher
import com.eldavia.autopaste.R
import com.eldavia.autopaste.ui.DailyLimitFragment
import navigation.NavigationHelper
import util.ErrorHandler

/**
 * caseIndex 0 subscribes, and any other value closes the screen.
 */
class DailyLimitClickListener(private val caseIndex: Int) : View.OnClickListener {

    /**
     * Must be set before the first click.
     */
    lateinit var fragment : DailyLimitFragment

    override fun onClick(v: View?) {
        when(caseIndex) {
            0 -> {
                // The fragment context is used, so the event is sent even for a null view. v!!
                // then throws before navigation happens.
                AnalyticsDispatcher.sendAnalyticsEvent(
                    fragment.requireContext(),
                    "dailyLimitCountdownSubscribe_button",
                    null
                )
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                NavigationHelper.navController(fragment).navigate(R.id.subscription, Bundle(), null)
            }
            else -> {
                AnalyticsDispatcher.sendAnalyticsEvent(
                    fragment.requireContext(),
                    "dailyLimitCountdownClose_button",
                    null
                )
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // The keyboard is hidden only while an activity is attached. The pop happens
                // regardless.
                val activity = fragment.activity
                if (activity != null) {
                    ErrorHandler.hideKeyboard(activity)
                }
                NavigationHelper.navController(fragment).popBackStack()
            }
        }
    }
}
