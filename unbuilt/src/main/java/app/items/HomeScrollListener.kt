package app.items

import android.view.View
import com.eldavia.autopaste.ui.home.HomeFragment
import content.ColorResolver
import theme.BottomNavigationState

/**
 * The top bar becomes fully opaque once the list has scrolled past 60dp.
 */
class HomeScrollListener(val fragment: HomeFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Uses the RecyclerView's own scroll offset rather than the listener's scroll arguments.
        val verticalOffset: Int = fragment.binding.recyclerView.computeVerticalScrollOffset()
        val px: Float = BottomNavigationState.dpToPx(60, fragment.requireContext()).toFloat()
        fragment.binding.topBar.alpha =
            if (verticalOffset > px) 1.0f else (verticalOffset - fragment.binding.topBar.height / 2) / (px - verticalOffset)
        // The status bar switches color once the top bar's alpha passes 0.7.
        fragment.requireActivity().window.statusBarColor =
            ColorResolver.getColor(
                fragment.requireContext(),
                if (fragment.binding.topBar.alpha > 0.7f) 2131100582 else 2131100581
            )
    }
}
