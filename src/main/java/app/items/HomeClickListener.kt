/*
 * Click handler that acts by kind: 0 navigates from home to the subscription screen, and any other
 * value smooth-scrolls the item list back to position 0.
 */
package app.items

import android.view.View
import com.eldavia.autopaste.R
import com.eldavia.autopaste.ui.home.HomeFragment
import androidx.navigation.fragment.findNavController

class HomeClickListener(val fragment: HomeFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.findNavController().navigate(R.id.home_to_subscription, null, null)
            }
            else -> {
                fragment.binding.rwItems.smoothScrollToPosition(0)
            }
        }
    }
}
