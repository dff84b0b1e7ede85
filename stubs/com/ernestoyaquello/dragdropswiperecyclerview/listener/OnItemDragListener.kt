// Stand-in for the drag listener of the drag-drop-swipe-recyclerview library (not served here).
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemDragListener<T> {
    /** A dragged row passed over another one: it now sits at newPosition. */
    fun onItemDragged(previousPosition: Int, newPosition: Int, item: T)

    /** The row was let go at finalPosition (equal to initialPosition when it never moved). */
    fun onItemDropped(initialPosition: Int, finalPosition: Int, item: T)
}
