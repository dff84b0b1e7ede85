// Stand-in for DragDropSwipeAdapter of the drag-drop-swipe-recyclerview library (not served here).
// Rows are dragged from the view the subclass names and swiped sideways, both through androidx's
// ItemTouchHelper; the subclass decides per row what may be dragged, dropped over or swiped.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener

/**
 * Unlike the library's adapter, it has no addItem, insertItem, removeItem or moveItem for changing
 * rows with animation, and no onDragStarted or onSwipeStarted hooks; rows change only through
 * dataSet or through a drag or swipe.
 */
abstract class DragDropSwipeAdapter<T, U : DragDropSwipeAdapter.ViewHolder>(
    dataSet: List<T> = emptyList(),
) : RecyclerView.Adapter<U>() {

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val items = dataSet.toMutableList()
    private val touchHelper = ItemTouchHelper(TouchCallback())
    private var list: DragDropSwipeRecyclerView? = null

    /** The rows shown; setting it copies the given list and redraws. */
    var dataSet: List<T>
        get() = items
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            items.clear()
            items.addAll(value)
            notifyDataSetChanged()
        }

    abstract fun getViewHolder(itemView: View): U

    /** The view that starts a drag when touched; null means the row cannot be dragged. */
    protected abstract fun getViewToTouchToStartDraggingItem(item: T, viewHolder: U, position: Int): View?

    protected abstract fun onBindViewHolder(item: T, viewHolder: U, position: Int)

    protected open fun canBeDragged(item: T, viewHolder: U, position: Int) = true

    /** Asked for the row a dragged one would pass over. */
    protected open fun canBeDroppedOver(item: T, viewHolder: U, position: Int) = true

    protected open fun canBeSwiped(item: T, viewHolder: U, position: Int) = true

    protected open fun onDragFinished(item: T, viewHolder: U) = Unit

    override fun getItemCount() = items.size

    @SuppressLint("ClickableViewAccessibility")
    final override fun onBindViewHolder(holder: U, position: Int) {
        val item = items[position]
        onBindViewHolder(item, holder, position)
        getViewToTouchToStartDraggingItem(item, holder, position)?.setOnTouchListener { _, event ->
            val at = holder.bindingAdapterPosition
            if (event.actionMasked == MotionEvent.ACTION_DOWN && at != RecyclerView.NO_POSITION &&
                canBeDragged(items[at], holder, at)
            ) {
                touchHelper.startDrag(holder)
            }
            false
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        list = recyclerView as? DragDropSwipeRecyclerView
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        touchHelper.attachToRecyclerView(null)
        list = null
    }

    @Suppress("UNCHECKED_CAST")
    private inner class TouchCallback : ItemTouchHelper.Callback() {
        private var dragged: RecyclerView.ViewHolder? = null
        private var dragStart = RecyclerView.NO_POSITION

        private fun dragListener() = list?.dragListener as? OnItemDragListener<T>

        override fun isLongPressDragEnabled() = false

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val orientation = list?.orientation ?: return 0
            val at = viewHolder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return 0
            val holder = viewHolder as U
            val drag = if (canBeDragged(items[at], holder, at)) orientation.dragFlags else 0
            val swipe = if (canBeSwiped(items[at], holder, at)) orientation.swipeFlags else 0
            return makeMovementFlags(drag, swipe)
        }

        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            val at = target.bindingAdapterPosition
            return at != RecyclerView.NO_POSITION && canBeDroppedOver(items[at], target as U, at)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
            val item = items.removeAt(from)
            items.add(to, item)
            notifyItemMoved(from, to)
            dragListener()?.onItemDragged(from, to, item)
            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                dragged = viewHolder
                dragStart = viewHolder.bindingAdapterPosition
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (viewHolder !== dragged) return
            dragged = null
            val at = viewHolder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return
            val item = items[at]
            onDragFinished(item, viewHolder as U)
            dragListener()?.onItemDropped(dragStart, at, item)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val at = viewHolder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return
            val swipe = if (direction == ItemTouchHelper.LEFT || direction == ItemTouchHelper.START) {
                OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT
            } else {
                OnItemSwipeListener.SwipeDirection.LEFT_TO_RIGHT
            }
            val listener = list?.swipeListener as? OnItemSwipeListener<T>
            if (listener?.onItemSwiped(at, swipe, items[at]) != true) {
                items.removeAt(at)
                notifyItemRemoved(at)
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0f) {
                list?.drawBehindSwipedItem(c, viewHolder.itemView, dX)
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
