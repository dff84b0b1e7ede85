/*
 * Holder for the empty-state row; it keeps its adapter and the detail container it finds once.
 */
package app.list

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseHolder

class ContainerViewHolder(val adapter: ItemAdapter, v: View) : BaseHolder(v) {
    val container: ConstraintLayout = v.findViewById(R.id.detail_container)
}
