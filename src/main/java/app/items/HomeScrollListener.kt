/*
 * Fades the collapsing toolbar in as the item list scrolls, and switches the status bar color once
 * the toolbar alpha goes above 0.7.
 */
package app.items

import android.view.View
import com.eldavia.autopaste.R
import com.eldavia.autopaste.ui.home.HomeFragment
import androidx.core.content.ContextCompat
import com.eldavia.autopaste.utils.dpToPx

class HomeScrollListener(val fragment: HomeFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val verticalOffset: Int = fragment.binding.rwItems.computeVerticalScrollOffset()
        val px: Float = fragment.requireContext().dpToPx(60).toFloat()
        // Example with px 180 and toolbar height 100: offset 60 gives (60-50)/120 ≈ 0.08, and
        // offset 30 gives a negative value clamped to 0. Offset exactly 180 divides by zero, and
        // the resulting Infinity is clamped to 1.
        fragment.binding.collapsingToolbar.alpha =
            if (verticalOffset > px) 1.0f else ((verticalOffset - fragment.binding.collapsingToolbar.height / 2) / (px - verticalOffset)).coerceIn(0f, 1f)
        fragment.requireActivity().window.statusBarColor =
            ContextCompat.getColor(
                fragment.requireContext(),
                if (fragment.binding.collapsingToolbar.alpha > 0.7f) R.color.status_bar_scrolled else R.color.status_bar
            )
    }
}
