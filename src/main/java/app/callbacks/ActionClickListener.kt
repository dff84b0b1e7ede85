package app.callbacks

import android.view.View

import com.eldavia.autopaste.ui.adapters.HomeAdapter

/**
 * Selector picks the action, and receiver and callback are cast per branch.
 */
class ActionClickListener(
    val selector: Int,
    val receiver: Any,
    val callback: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (selector) {
            2 -> {
                // Forward the clicked position to the adapter's callback
                val adapter = receiver as HomeAdapter
                val holder = callback as HomeAdapter.ItemViewHolder
                // If the holder is no longer bound, this position is RecyclerView.NO_POSITION (-1)
                // and reaches onItemClicked as is.
                adapter.onItemClicked.invoke(holder.absoluteAdapterPosition)
            }
        }
    }
}
