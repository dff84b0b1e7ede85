/*
 * Holds an item row's text view plus the value, position and count that ItemAdapter writes on each
 * bind; repeatTask is built once per holder and handed to each new RepeatTouchListener.
 */
package app.keyboard.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.o_2
import app.databinding.ItemBinding

class ItemViewHolder(adapter: ItemAdapter, binding: ItemBinding, listener: ItemListener) :
    RecyclerView.ViewHolder(binding.e) {

    val textView: AppCompatTextView = binding.key

    var value: String? = null
    var itemPosition: Int? = null
    var count: Int? = null
    val adapter = adapter

    val repeatTask = o_2(this, binding, adapter, listener, 10)

    override fun toString(): String {
        return super.toString() + " '" + textView.text + "''"
    }
}
