/*
 * Pads every row 8 dp on the left and right, adds 4 dp above each row except the first and 4 dp
 * below the last row only, so rows sit 4 dp apart.
 */
package app.keyboard.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLastItem = position == state.itemCount - 1

        val topSpacing = if (position > 0) ViewUtils.dpToPx(4, view.context) else 0
        val bottomSpacing = if (isLastItem) ViewUtils.dpToPx(4, view.context) else 0
        outRect.set(ViewUtils.dpToPx(8, view.context), topSpacing, ViewUtils.dpToPx(8, view.context), bottomSpacing)
    }

}
