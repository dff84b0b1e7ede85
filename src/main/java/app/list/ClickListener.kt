package app.list

import android.view.View
import com.eldavia.autopaste.ui.adapters.HomeAdapter

// kind 0 forwards a header click, any other kind forwards an item click with the clicked view
class ClickListener(val owner: HomeAdapter, val kind: Int) : View.OnClickListener {
    /**
     * Item clicks need a non-null view; header clicks ignore the view.
     */
    override fun onClick(view: View?) {
        if (kind == 0) owner.onEditClicked() else owner.onAddFirstItemClicked(view!!)
    }
}
