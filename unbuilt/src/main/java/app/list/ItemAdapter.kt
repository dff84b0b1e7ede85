/*
 * Adapts a list of ListItem values to three row kinds: header rows, an empty-state row and entry
 * rows. getItemViewType maps each item's class to a numeric code, and onCreateViewHolder turns
 * that code back into the matching layout and holder. The adapter keeps its click, long-click,
 * footer and swipe callbacks and the attached RecyclerView as properties, and every holder keeps a
 * reference back to it.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.items.ItemClickFunction
import app.items.HeaderItem
import app.items.EmptyItem
import app.items.ListItem
import app.ui.BaseListAdapter

class ItemAdapter(
    dataSet: List<ListItem>,
    val onHeaderClick: () -> Unit,
    val onItemClick: ItemClickFunction,
    val onItemLongClick: ItemClickFunction,
    val onFooterClick: () -> Unit,
    val onItemSwipe: ItemClickFunction
) : BaseListAdapter(dataSet) {

    var recyclerView: RecyclerView? = null
    var animationEnabled: Boolean
    var hasPendingAnimation: Boolean = false

    init {
        // Animations start enabled for every new adapter.
        this.animationEnabled = true
    }

    // Background drawable for an item, chosen by its position in the grouped block
    fun backgroundResFor(position: Int): Int = when {
        // Counting starts at 1, leaving position 0 outside the block. With 2 rows, position 1 is
        // the only item; with 4 rows, position 1 is top, 2 is middle and 3 is bottom.
        position == 1 && dataSet.size == 2 -> R.drawable.item_view_bg_only
        position == 1 -> R.drawable.item_view_bg_top
        position == dataSet.size - 1 -> R.drawable.item_view_bg_bottom
        else -> R.drawable.item_view_bg_middle
    }

    /**
     * These codes link this method to onCreateViewHolder, so a new code must be added to both.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataSet[position]
        return when (item) {
            is HeaderItem -> 111
            is EmptyItem -> 222
            else -> 333
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stored before calling super; it stays null until the adapter is attached.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Any code other than 111 or 222, including 333, gets an entry row; views are inflated without
     * attaching to the parent because RecyclerView adds them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        111 -> ItemViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.list_item_header, parent, false))
        222 -> ContainerViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.list_item_empty, parent, false))
        else -> ExpandedViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.list_item_entry, parent, false))
    }
}
