// Stand-in for the swipe listener of the drag-drop-swipe-recyclerview library (not served here).
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemSwipeListener<T> {
    enum class SwipeDirection { RIGHT_TO_LEFT, LEFT_TO_RIGHT }

    /** Returns true when the listener removed the item itself; false lets the adapter remove it. */
    fun onItemSwiped(position: Int, direction: SwipeDirection, item: T): Boolean
}
