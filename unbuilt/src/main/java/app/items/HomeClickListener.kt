package app.items

import android.view.View
import com.eldavia.autopaste.R
import com.eldavia.autopaste.ui.home.HomeFragment
import navigation.NavigationHelper

/**
 * kind 0 opens the subscription screen. Any other kind scrolls the list back to the top.
 */
class HomeClickListener(val fragment: HomeFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                NavigationHelper.findNavController(fragment).navigate(R.id.home_to_sub, null, null)
            }
            else -> {
                fragment.binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }
}
