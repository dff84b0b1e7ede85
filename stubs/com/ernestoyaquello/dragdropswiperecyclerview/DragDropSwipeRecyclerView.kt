// Stand-in for DragDropSwipeRecyclerView of the drag-drop-swipe-recyclerview library (not served
// here): a RecyclerView whose DragDropSwipeAdapter drags rows to reorder and swipes them away on
// androidx's ItemTouchHelper, and which draws a view (or a colour and an icon) behind a swiped row.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener

class DragDropSwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /** Which way rows are laid out, dragged and swiped. */
    enum class ListOrientation(val layoutOrientation: Int, val dragFlags: Int, val swipeFlags: Int) {
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING(
            LinearLayoutManager.VERTICAL,
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        ),
    }

    /** Also gives the list a linear layout manager in that direction when it has none. */
    var orientation: ListOrientation? = null
        set(value) {
            field = value
            if (value != null && layoutManager == null) {
                layoutManager = LinearLayoutManager(context, value.layoutOrientation, false)
            }
        }

    var swipeListener: OnItemSwipeListener<*>? = null
    var dragListener: OnItemDragListener<*>? = null

    /** Drawn behind a swiped row in place of the colour and icon below, when set. */
    var behindSwipedItemLayoutId: Int? = null
        set(value) {
            field = value
            behindView = null
        }
    var behindSwipedItemBackgroundColor: Int? = null
    var behindSwipedItemIconDrawableId: Int? = null
    var behindSwipedItemIconMargin: Float = 0f

    private var behindView: View? = null

    /** Paints the part of the row's place that a swipe by dX has uncovered. */
    internal fun drawBehindSwipedItem(canvas: Canvas, item: View, dX: Float) {
        val left = if (dX > 0) item.left else item.right + dX.toInt()
        val right = if (dX > 0) item.left + dX.toInt() else item.right
        canvas.save()
        canvas.clipRect(left, item.top, right, item.bottom)
        val layoutId = behindSwipedItemLayoutId
        if (layoutId != null) {
            val view = behindView ?: LayoutInflater.from(context).inflate(layoutId, this, false).also { behindView = it }
            view.measure(
                MeasureSpec.makeMeasureSpec(item.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(item.height, MeasureSpec.EXACTLY),
            )
            view.layout(0, 0, item.width, item.height)
            canvas.translate(item.left.toFloat(), item.top.toFloat())
            view.draw(canvas)
        } else {
            behindSwipedItemBackgroundColor?.let { canvas.drawColor(it) }
            val icon = behindSwipedItemIconDrawableId?.let { AppCompatResources.getDrawable(context, it) }
            if (icon != null) {
                val margin = behindSwipedItemIconMargin.toInt()
                val top = item.top + (item.height - icon.intrinsicHeight) / 2
                val iconLeft = if (dX > 0) item.left + margin else item.right - margin - icon.intrinsicWidth
                icon.setBounds(iconLeft, top, iconLeft + icon.intrinsicWidth, top + icon.intrinsicHeight)
                icon.draw(canvas)
            }
        }
        canvas.restore()
    }
}
