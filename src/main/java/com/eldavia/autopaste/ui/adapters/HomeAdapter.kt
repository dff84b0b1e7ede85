/*
 * Shows a list of HomeAdapterItem rows in a drag, drop and swipe RecyclerView with three row
 * kinds: a header, a single row shown when there is no item yet, and keyboard item rows.
 * getItemViewType maps each data item to a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the item to that holder's bind. Edit mode is state shared by
 * the adapter: setInEditMode stores it and rebinds the visible rows, while the drag and swipe
 * checks and the item bind read it. Row backgrounds and dividers come from the adapter position
 * and are set again after each drag.
 */
package com.eldavia.autopaste.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.eldavia.autopaste.R
import com.eldavia.autopaste.extensions.toPx
import app.callbacks.ActionClickListener
import app.list.ClickListener
import app.list.TranslateRunnable
import com.eldavia.autopaste.ui.home.HomeAdapterItem

import kotlin.math.max

class HomeAdapter(
    dataSet: List<HomeAdapterItem> = emptyList(),
    val onEditClicked: () -> Unit,
    val onAddFirstItemClicked: (View) -> Unit,
    val onItemClicked: (Int) -> Unit,
    val isDropAllowed: () -> Boolean,
    val isUnlocked: (Int) -> Boolean
) :
    DragDropSwipeAdapter<HomeAdapterItem, DragDropSwipeAdapter.ViewHolder>(dataSet) {

    /**
     * Position 0 is kept out of the styled group: background styling and edit-mode rebinds start
     * at INDEX_LEVEL.
     */
    companion object {
        const val ZERO_ITEM = 0
        const val INDEX_LEVEL = 1
    }

    /**
     * Set only in onAttachedToRecyclerView, so setInEditMode throws if it is called before the
     * adapter is attached.
     */
    lateinit var recyclerView: RecyclerView
    private var inEditMode = false
    var shouldAnimateEdit = true

    /**
     * Picks a rounded shape from the row's place in the list. With itemCount 4, position 1 is top,
     * 2 is mid and 3 is bottom. With itemCount 2, position 1 is the only row and gets the solo
     * shape.
     */
    fun getItemBackgroundRes(position: Int): Int {
        return when {
            position == INDEX_LEVEL && itemCount == 2 -> R.drawable.item_solo_bg
            position == INDEX_LEVEL -> R.drawable.item_top_bg
            position == itemCount - 1 -> R.drawable.item_bot_bg
            else -> R.drawable.item_mid_bg
        }

    }

    // 111 = header, 222 = single (add first item), 333 = keyboard item
    override fun getItemViewType(position: Int) = when (dataSet[position]) {
        is HomeAdapterItem.Header -> 111
        is HomeAdapterItem.Single -> 222
        else -> 333
    }

    /**
     * The reference is stored before calling super so that setInEditMode can read its layout
     * manager.
     */
    override fun onAttachedToRecyclerView(attachedRecyclerView: RecyclerView) {
        recyclerView = attachedRecyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    fun isInEditMode(): Boolean = inEditMode

    /**
     * Rebinds only the visible rows, skipping position 0. With visible range 0..5 it notifies
     * 1..5. With no visible rows both finders return -1, so the range 1..-1 is empty. The layout
     * manager must be a LinearLayoutManager or the cast throws.
     */
    fun setInEditMode(value: Boolean) {
        inEditMode = value
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        for (position in max(INDEX_LEVEL, firstVisibleItemPosition)..lastVisibleItemPosition)
            notifyItemChanged(position)
    }

    /**
     * Only keyboard item rows can be dragged, and only in edit mode.
     */
    override fun canBeDragged(
        item: HomeAdapterItem,
        viewHolder: ViewHolder,
        position: Int
    ): Boolean {
        return viewHolder is ItemViewHolder && inEditMode
    }

    /**
     * Drop targets ignore edit mode and depend only on the isDropAllowed callback.
     */
    override fun canBeDroppedOver(
        item: HomeAdapterItem,
        viewHolder: ViewHolder,
        position: Int
    ): Boolean {
        return viewHolder is ItemViewHolder && isDropAllowed()
    }

    override fun canBeSwiped(
        item: HomeAdapterItem,
        viewHolder: ViewHolder,
        position: Int
    ): Boolean {
        return viewHolder is ItemViewHolder && inEditMode
    }

    override fun getViewHolder(itemView: View) = ItemViewHolder(itemView)

    /**
     * The drag icon is the handle for item rows. The other row kinds get no handle.
     */
    override fun getViewToTouchToStartDraggingItem(
        item: HomeAdapterItem,
        viewHolder: ViewHolder,
        position: Int
    ): View? {
        return if (viewHolder is ItemViewHolder) viewHolder.drag else null
    }

    /**
     * The holder type and the item type must match for a bind to happen; a mismatched pair is left
     * unbound. The single row binds whatever its item is.
     */
    override fun onBindViewHolder(item: HomeAdapterItem, viewHolder: ViewHolder, position: Int) {
        when {
            viewHolder is HeaderViewHolder && item is HomeAdapterItem.Header -> viewHolder.bind(item)
            viewHolder is SingleViewHolder -> viewHolder.bind()
            viewHolder is ItemViewHolder && item is HomeAdapterItem.KeyboardItem -> viewHolder.bind(
                item
            )
        }
    }

    /**
     * Any view type other than 111 or 222 gets the keyboard item layout, which matches the else
     * branch of getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            111 -> HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_item_header, parent, false)
            )
            222 -> SingleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_item_single, parent, false)
            )
            else -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_item_home, parent, false)
            )
        }
    }

    /**
     * The dropped row now sits at a new position, so its background and divider are worked out
     * again. Other rows are not rebound here.
     */
    override fun onDragFinished(item: HomeAdapterItem, viewHolder: ViewHolder) {
        super.onDragFinished(item, viewHolder)
        if (viewHolder is ItemViewHolder) {
            viewHolder.root.background =
                AppCompatResources.getDrawable(
                    viewHolder.itemView.context,
                    getItemBackgroundRes(viewHolder.absoluteAdapterPosition)
                )
            // The last item has no divider below it
            viewHolder.divider.visibility = if (itemCount > INDEX_LEVEL
                && viewHolder.absoluteAdapterPosition in ZERO_ITEM until itemCount - 1
            ) View.VISIBLE else View.GONE
        }
    }

    /**
     * Fills the counter text and the edit label's text, enabled state and color from the header
     * item.
     */
    inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        private val counterView: TextView = itemView.findViewById(R.id.counter)
        private val editView: TextView = itemView.findViewById(R.id.edit)

        fun bind(headerListItem: HomeAdapterItem.Header) {
            // A new listener is created on every bind, tagged with 0.
            editView.setOnClickListener(ClickListener(this@HomeAdapter, 0))
            counterView.text = headerListItem.counterText
            editView.isEnabled = headerListItem.editEnabled
            editView.text = headerListItem.editLabel
            editView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    headerListItem.editColor
                )
            )
        }
    }

    inner class SingleViewHolder(itemView: View) : ViewHolder(itemView) {
        private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root)

        fun bind() {
            // The row's listener is tagged with 1.
            rootLayout.setOnClickListener(ClickListener(this@HomeAdapter, 1))
        }
    }

    inner class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        internal val slideBackground: ConstraintLayout = itemView.findViewById(R.id.slide_bg)
        private val textView: TextView = itemView.findViewById(R.id.tv)
        val root: ConstraintLayout = itemView.findViewById(R.id.root)
        val drag: ImageView = itemView.findViewById(R.id.drag)
        val divider: View = itemView.findViewById(R.id.divider)

        /**
         * Sets the background, drag icon, text, text color and divider each time the row is bound,
         * so recycled views drop their earlier state.
         */
        fun bind(keyboardListItem: HomeAdapterItem.KeyboardItem) {
            val context = itemView.context
            // Slide the first bound item once to reveal the swipe background in edit mode
            if (shouldAnimateEdit && inEditMode) {
                val xDelta = 64f.toPx(context)
                slideBackground.visibility = View.VISIBLE
                // Moves the row left by xDelta over 500 ms and then runs TranslateRunnable with
                // this holder and the same distance.
                root.animate()
                    .translationXBy(-xDelta)
                    .setDuration(500)
                    .withEndAction(TranslateRunnable(this, xDelta))
                    .start()
                shouldAnimateEdit = false
            }
            root.setOnClickListener(ActionClickListener(2, this@HomeAdapter, this))
            root.background =
                AppCompatResources.getDrawable(
                    context,
                    getItemBackgroundRes(absoluteAdapterPosition)
                )

            drag.visibility = if (inEditMode) View.VISIBLE else View.GONE
            textView.text = keyboardListItem.str
            textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isUnlocked(absoluteAdapterPosition)) R.color.white else R.color.disabled
                )
            )
            divider.visibility = if (itemCount > INDEX_LEVEL
                && absoluteAdapterPosition in ZERO_ITEM until itemCount - 1
            ) View.VISIBLE else View.GONE
        }
    }
}
