/*
 * Handles clicks on the item list for ItemListViewModel and picks the action by kind. Kind 0 is
 * the placeholder button: it logs an event, gives haptic feedback, clears the selection and
 * notifies displayEdit. Kind 1 takes an item position, logs its analytics, then either selects the
 * item or shows the premium prompt. Any other kind only returns whether the position is unlocked.
 */
package app.items

import android.view.HapticFeedbackConstants
import android.view.View
import app.lists.ItemListStore
import app.multi.AnalyticsDispatcher
import com.eldavia.autopaste.BR

class ItemClickFunction(
    private val kind: Int,
    private val receiver: ItemListViewModel,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val view = value as View
            AnalyticsDispatcher.sendAnalyticsEvent(receiver.application, "itemListPlaceholder_button", null)
            // FLAG_IGNORE_GLOBAL_SETTING makes the feedback play even when haptics are turned off
            // in system settings.
            view.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            receiver.selection = null
            receiver.notifyPropertyChanged(BR.displayEdit)
            Unit
        }
        1 -> {
            // Positions are one-based against contentItems, so position 1 is element 0; this is
            // why both the analytics index and the selection use position - 1.
            val position = (value as Number).toInt()
            val unlocked = receiver.isItemUnlocked(position)
            val itemCount = ItemListStore.contentItems(receiver.items).size
            val analyticsValues = hashMapOf<String, Any>(
                Pair("items_count", itemCount),
                Pair("isUnlock", unlocked),
                Pair("index", position - 1),
            )
            AnalyticsDispatcher.sendAnalyticsEvent(
                receiver.application,
                "itemListItem_button",
                analyticsValues,
            )
            // A locked item is never selected. It fires the premium screen event and notifies
            // displayPremiumExpired instead.
            if (unlocked) {
                val item = ItemListStore.contentItems(receiver.items)[position - 1] as KeyboardItem
                receiver.selection = Pair(position - 1, item.text)
                receiver.notifyPropertyChanged(BR.displayEdit)
            } else {
                AnalyticsDispatcher.sendAnalyticsEvent(
                    receiver.application,
                    "premiumExpired_screen",
                    null,
                )
                receiver.notifyPropertyChanged(BR.displayPremiumExpired)
            }
            Unit
        }
        else -> {
            receiver.isItemUnlocked((value as Number).toInt())
        }
    }
}
