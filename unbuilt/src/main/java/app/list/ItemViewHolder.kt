/*
 * Holder for header rows; it looks up its title and second text view once, when created.
 */
package app.list

import android.view.View
import android.widget.TextView
import app.ui.BaseHolder

class ItemViewHolder(val adapter: ItemAdapter, v: View) : BaseHolder(v) {
    val primaryText: TextView = v.findViewById(R.id.item_title)
    val secondaryText: TextView = v.findViewById(R.id.menu_option_1)
}
