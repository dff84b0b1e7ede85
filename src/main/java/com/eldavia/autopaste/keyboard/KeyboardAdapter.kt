/*
 * Feeds a RecyclerView of keys: each string in values becomes one key row, and an empty list
 * collapses to a single placeholder row whose button reports placeholderClicked. Key touches go
 * through RepeatListener, so a quick tap and a held key both reach the ViewHolder's clickListener.
 * That listener logs analytics, marks the blast tooltip as shown and forwards value, index and
 * count to KeyboardListener.itemClicked. isPremium and blastThreshold are read at bind time to
 * colour locked keys and set the repeat speed, so refreshData is the way to change them with a
 * redraw.
 */
package com.eldavia.autopaste.keyboard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.eldavia.autopaste.R
import com.eldavia.autopaste.databinding.RecyclerItemKeyboardBinding
import com.eldavia.autopaste.databinding.RecyclerPlaceholderKeyboardBinding
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.HapticFeedbackManager
import com.eldavia.autopaste.managers.RemoteConfigManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import kotlin.math.max
import kotlin.math.min

/**
 * KeyboardAdapter
 * Provides the values and user actions on the keyboard.
 */
class KeyboardAdapter(
    private var values: List<String>, var isPremium: Boolean, var autoSendEnabled: Boolean, var blastThreshold: Int,
    private val listener: KeyboardListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Placeholder holders are skipped because they have nothing to bind; when values is empty the
     * only row is a placeholder, so values[position] is never read out of range.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.bind(values[position], position, values.size)
        }
    }

    /**
     * viewType comes from getItemViewType: 0 gives the placeholder row, any other value gives a
     * key row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when(viewType) {
                PlaceholderViewHolder.placeholderViewType ->
                    PlaceholderViewHolder(
                        RecyclerPlaceholderKeyboardBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ),
                        listener
                    )
                else ->
                    ViewHolder(
                        RecyclerItemKeyboardBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ),
                        listener
                    )
            }

    fun refreshData(newValues: List<String>, isPremium: Boolean, autoSendEnabled: Boolean, blastThreshold: Int) {
        // Lists are compared by content, so an equal new list with unchanged flags skips the full
        // redraw.
        val changed = this.values != newValues
        || this.isPremium != isPremium
                || this.autoSendEnabled != autoSendEnabled
                || this.blastThreshold != blastThreshold

        this.values = newValues
        this.isPremium = isPremium
        this.autoSendEnabled = autoSendEnabled
        this.blastThreshold = blastThreshold

        // Every row is rebound, because lock colour and repeat interval depend on the flags and
        // not only on the items.
        if (changed) notifyDataSetChanged()
    }

    /**
     * An empty list still yields one row, which is the placeholder.
     */
    override fun getItemCount(): Int = if (values.isNotEmpty()) values.size else 1

    // 1 is the view type of a key item
    override fun getItemViewType(position: Int): Int =
        if (values.isEmpty()) PlaceholderViewHolder.placeholderViewType
        else 1

    class PlaceholderViewHolder(binding: RecyclerPlaceholderKeyboardBinding, listener: KeyboardListener) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Must differ from 1, the view type used for key rows.
             */
            const val placeholderViewType = 0
        }

        init {
            binding.button.setOnClickListener { listener.placeholderClicked() }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class ViewHolder(binding: RecyclerItemKeyboardBinding, listener: KeyboardListener) :
            RecyclerView.ViewHolder(binding.root) {

        private val keyView: AppCompatTextView = binding.key
        /**
         * These stay null until bind runs; clickListener ignores touches until all three are set.
         */
        private var value: String? = null
        private var index: Int? = null
        private var count: Int? = null

        private val clickListener = object : RepeatListener.OnRepeatListener {
            override fun onClick(view: View, isRepeat: Boolean) {
                // Copied into locals so the null checks smart-cast for the rest of the call.
                val index = index
                val value = value
                val count = count
                if (index != null && value != null && count != null) {
                    binding.root.context.run {
                        // isUnlock follows the same rule as bind: with freeUnlockedAdItems
                        // returning 3, index 3 counts as locked unless isPremium.
                        AnalyticsManager.send(
                            this, "keyboardExtensionItem_button",
                            hashMapOf(
                                "items_count" to count,
                                "isUnlock" to (index < RemoteConfigManager.freeUnlockedAdItems() || isPremium),
                                "index" to this@ViewHolder.index,
                                "isBlast" to isRepeat,
                                "autoSendEnabled" to autoSendEnabled
                            )
                        )
                    }

                    // The first press on any key records the tooltip as shown, which stops bind
                    // from requesting it again.
                    if (!SharedPrefsManager.getInstance(keyView.context).bool("blast_tooltip_displayed"))
                        SharedPrefsManager.getInstance(keyView.context).set(true, "blast_tooltip_displayed")

                    HapticFeedbackManager.click(view)
                    listener.itemClicked(value, index, count)
                }
            }
        }

        fun bind(value: String, index: Int, count: Int) {
            this.value = value
            this.index = index
            this.count = count

            // Keys at or past the free-item count are greyed out for non-premium users, and only
            // unlocked keys can request the tooltip.
            if (!isPremium && index >= RemoteConfigManager.freeUnlockedAdItems()) {
                keyView.setTextColor(ContextCompat.getColor(keyView.context, R.color.keyboard_tint_disabled))
            } else {
                keyView.setTextColor(ContextCompat.getColor(keyView.context, R.color.keyboard_tint))

                if (!SharedPrefsManager.getInstance(keyView.context).bool("blast_tooltip_displayed"))
                    listener.displayTooltip(keyView)
            }

            keyView.text = value
            // A hold repeats after 300 ms. The repeat interval then falls as the threshold rises:
            // 40 gives 500 - 200 = 300 ms, 100 gives 0 ms and 0 gives 500 ms. max and min clamp
            // thresholds outside 0..100 into 0..500 ms. A new RepeatListener replaces the old one
            // on each bind.
            keyView.setOnTouchListener(
                RepeatListener(
                    300, min(500, max(0, 500 - 500 * blastThreshold / 100)), clickListener
                )
            )
        }

        override fun toString(): String {
            return super.toString() + " '" + keyView.text + "''"
        }
    }

}
