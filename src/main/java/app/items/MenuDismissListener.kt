/*
 * Runs when the home popup menu closes: it logs menuCancel_button only if no item click set the
 * shared flag, then resets that flag and marks the menu closed.
 */
package app.items

import android.widget.PopupMenu
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.ui.home.HomeFragment
import kotlin.jvm.internal.Ref

class MenuDismissListener(
    val fragment: HomeFragment,
    val itemHasBeenClicked: Ref.BooleanRef
) : PopupMenu.OnDismissListener {
    override fun onDismiss(menu: PopupMenu?) {
        if (!itemHasBeenClicked.element) {
            AnalyticsManager.send(fragment.requireContext(), "menuCancel_button", null)
        }
        itemHasBeenClicked.element = false
        fragment.isMenuOpen = false
    }
}
