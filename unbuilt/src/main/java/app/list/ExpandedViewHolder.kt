/*
 * Holder for ordinary entry rows, which ItemAdapter creates for every item that is neither a
 * header nor empty; its five child views are looked up once, at construction.
 */
package app.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseHolder

class ExpandedViewHolder(val adapter: ItemAdapter, v: View) : BaseHolder(v) {
    val container: ConstraintLayout = v.findViewById(R.id.item_container)
    val label: TextView = v.findViewById(R.id.item_label)
    val detailContainer: ConstraintLayout = v.findViewById(R.id.detail_container)
    val icon: ImageView = v.findViewById(R.id.backButton)
    val divider: View = v.findViewById(R.id.barcode_scanner_2_button)
}
