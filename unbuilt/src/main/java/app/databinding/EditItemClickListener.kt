package app.databinding

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import app.multi.AdjustEventTracker
import app.multi.AnalyticsDispatcher
import app.multi.AnalyticsEvent
import com.facebook.a_2
import com.eldavia.autopaste.R
import com.eldavia.autopaste.ui.EditFragment
import model.ItemList
import navigation.NavigationHelper
import util.ErrorHandler

/**
 * caseIndex 0 closes, 1 only hides the keyboard, and any other value saves.
 */
class EditItemClickListener(private val caseIndex: Int) : View.OnClickListener {

    lateinit var fragment: EditFragment

    override fun onClick(v: View?) {
        when(caseIndex) {
            0 -> {
                AdjustEventTracker.trackEvent(
                    fragment.requireContext(),
                    AnalyticsEvent.EDIT_ITEM_CLOSE
                )
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "editItemClose_button", null)
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                val activity = fragment.activity
                if (activity != null) {
                    ErrorHandler.hideKeyboard(activity)
                }

                NavigationHelper.navController(fragment).popBackStack()
            }
            1 -> {
                val activity = fragment.activity
                if (activity != null) {
                    ErrorHandler.hideKeyboard(activity)
                }
            }
            else -> {
                // While input is disabled, a save does nothing: no tracking, no storing and no
                // navigation.
                if (!fragment.inputEnabled) { return }
                AdjustEventTracker.trackEvent(
                    fragment.requireContext(),
                    AnalyticsEvent.EDIT_ITEM_SAVE
                )
                AnalyticsDispatcher.sendAnalyticsEvent(fragment.requireContext(), "editItemSave_button", mapOf(
                    "characters_length" to fragment.binding.editText.length()
                ))
                val context = fragment.requireContext()
                if (a_2.b == null) {
                    a_2.b = a_2(context, 3)
                }
                val prefs = a_2.b!!

                val items = ItemList(a_2.f(prefs) ?: "")
                val n = items.size
                val selectedIndex = fragment.viewModel.selectedIndex

                // An index inside the list edits in place, and anything else appends. With 3
                // items, index 2 replaces the last one, while 3 or -1 appends.
                @Suppress("ComplexCondition")
                if (selectedIndex >= 0 && selectedIndex < n) {
                    items[fragment.viewModel.selectedIndex] = fragment.binding.editText.text.toString()
                } else {
                    items.add(fragment.binding.editText.text.toString())
                }

                // The list is passed to e before navigating, so the next screen sees the change.
                prefs.e(items)
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                val activity = fragment.activity
                if (activity != null) {
                    ErrorHandler.hideKeyboard(activity)
                }

                // Only the first save leads to enableKeyboard. The flag is set before navigating,
                // so every later save just pops back.
                if (!prefs.a.getBoolean("firstItemAdded", false)) {
                    prefs.d("firstItemAdded", true)
                    NavigationHelper.navController(fragment).navigate(R.id.enableKeyboard, Bundle(), null)
                } else {
                    NavigationHelper.navController(fragment).popBackStack()
                }
            }
        }
    }
}
