/*
 * Handles the item editor's three click targets, chosen by the case index given at construction,
 * with the fragment assigned before the first click. Index 0 logs a close event, hides the
 * keyboard and pops back, and index 1 only hides the keyboard. Any other index saves the item. It
 * reads the stored items from the "keyboard_items" preference, replaces the entry at the
 * navigation argument's index or appends a new one, and writes the set back. It then goes to the
 * playground on the very first save, or pops back on later saves.
 */
package app.databinding

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.navigation.fragment.findNavController
import com.eldavia.autopaste.R
import com.eldavia.autopaste.managers.AdjustEventToken
import com.eldavia.autopaste.managers.AdjustManager
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import com.eldavia.autopaste.ui.EditFragment
import com.eldavia.autopaste.utils.OrderedSet
import com.eldavia.autopaste.utils.hideKeyboard

class EditItemClickListener(private val caseIndex: Int) : View.OnClickListener {

    lateinit var fragment: EditFragment

    override fun onClick(v: View?) {
        when(caseIndex) {
            0 -> {
                AdjustManager.sendEvent(
                    fragment.requireContext(),
                    AdjustEventToken.AddItemClosed
                )
                AnalyticsManager.send(fragment.requireContext(), "editItemClose_button", null)
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                val activity = fragment.activity
                if (activity != null) {
                    activity.hideKeyboard()
                }

                fragment.findNavController().popBackStack()
            }
            1 -> {
                val activity = fragment.activity
                if (activity != null) {
                    activity.hideKeyboard()
                }
            }
            else -> {
                // While the fragment has input disabled, a save click returns before any logging,
                // saving or navigation, so it has no effect.
                if (!fragment.inputEnabled) { return }
                AdjustManager.sendEvent(
                    fragment.requireContext(),
                    AdjustEventToken.AddItemSaveClicked
                )
                AnalyticsManager.send(fragment.requireContext(), "editItemSave_button", mapOf(
                    "characters_length" to fragment.binding.editText.length()
                ))
                val context = fragment.requireContext()
                val prefs = SharedPrefsManager.getInstance(context)

                // A missing preference is passed to OrderedSet as an empty string rather than
                // null.
                val items = OrderedSet(prefs.string("keyboard_items") ?: "")
                val n = items.size
                val selectedIndex = fragment.args.index

                // An index in 0 until n edits an existing item, and any other index appends a new
                // one. For example, with 3 stored items, index 2 replaces the last item, while
                // index 3 or -1 adds a fourth.
                @Suppress("ComplexCondition")
                if (selectedIndex >= 0 && selectedIndex < n) {
                    items[fragment.args.index] = fragment.binding.editText.text.toString()
                } else {
                    items.add(fragment.binding.editText.text.toString())
                }

                // The list is stored before navigating, so the next screen sees the change.
                prefs.set(items.toString(), "keyboard_items")
                v!!.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                val activity = fragment.activity
                if (activity != null) {
                    activity.hideKeyboard()
                }

                // Only the first save leads to the playground. The flag is set before navigating,
                // so every later save just pops back.
                if (!prefs.bool("firstItemAdded", false)) {
                    prefs.set(true, "firstItemAdded")
                    fragment.findNavController().navigate(R.id.edit_to_playGround, Bundle(), null)
                } else {
                    fragment.findNavController().popBackStack()
                }
            }
        }
    }
}
