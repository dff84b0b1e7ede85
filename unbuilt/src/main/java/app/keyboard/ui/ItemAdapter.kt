/*
 * Feeds a RecyclerView from a list of strings, or shows one header row when that list is empty.
 * getItemCount, getItemViewType and onCreateViewHolder agree on that split: type 0 builds a
 * HeaderViewHolder and type 1 builds an ItemViewHolder. At bind time each item row is colored
 * against the remote free-item limit and hasEntitlements, may trigger a one-time tooltip on the
 * KeyboardScreen listener, and gets a RepeatTouchListener timed from percent. The mutable fields
 * are read only while rows bind, so changes show after a rebind.
 */
package app.keyboard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ViewActionClickListener
import app.databinding.HeaderBinding
import app.databinding.ItemBinding
import app.model.ItemList
import app.multi.RemoteConfigs
import com.eldavia.autopaste.R
import kotlin.math.max
import kotlin.math.min

class ItemAdapter(
    items: ItemList,
    var hasEntitlements: Boolean,
    var showGuide: Boolean,
    var percent: Int,
    val listener: ItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the ItemList passed to the constructor; onBindViewHolder casts each element to String,
     * so any non-String element throws ClassCastException at bind.
     */
    var items: List<*> = items

    override fun getItemCount(): Int {
        // An empty list still reports one row, which becomes the header.
        return if (items.isNotEmpty()) items.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 (header) appears only with an empty list; otherwise every position is type 1,
        // matching the two branches of onCreateViewHolder.
        return if (items.isNotEmpty()) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val value = items[position] as String
            val count = items.size

            holder.value = value
            holder.itemPosition = position
            holder.count = count

            val adapter = holder.adapter
            val textView = holder.textView

            // Without entitlements, positions at or past the remote limit are locked: with a limit
            // of 3, positions 0 to 2 stay normal and 3 onward use textLocked. Locked rows never
            // reach the tooltip path.
            if (!adapter.hasEntitlements && position >= RemoteConfigs.getFreeUnlockedAdItems()) {
                textView.setTextColor(F.d_2.a(textView.context, R.color.textLocked))
            } else {
                textView.setTextColor(F.d_2.a(textView.context, R.color.text))

                val context = textView.context
                if (com.facebook.a_2.b == null) {
                    com.facebook.a_2.b = com.facebook.a_2(context, 3)
                }
                val prefs = com.facebook.a_2.b!!

                // The tooltip path runs only while this stored flag is false or absent.
                if (!prefs.a.getBoolean("blast_tooltip_displayed", false)) {
                    // Requires the adapter's listener to be a KeyboardScreen here; any other
                    // ItemListener throws ClassCastException once an unlocked row binds with the
                    // flag unset.
                    val keyboardScreen = adapter.listener as KeyboardScreen

                    if (!keyboardScreen.tooltipShown) {
                        val tooltipText = keyboardScreen.context.getString(R.string.tooltip_payment)
                        val tooltipContext = keyboardScreen.context
                        val dismissListener = com.unity3d.services.core.webview.bridge.a_2(7)
                        // Explicit settings are assigned first, so the defaults block below fills
                        // only fields still left at null, zero or a negative value.
                        val builder = U5.e_2(tooltipContext)
                        builder.g = textView
                        builder.i = 80
                        builder.c = true
                        builder.b = true
                        builder.o = tooltipContext.resources.getDimension(2131166066)
                        builder.n = true
                        builder.q = B1.a_2.k(1.0f)
                        builder.w = B1.a_2.k(8.0f)
                        builder.x = B1.a_2.k(18.0f)
                        builder.l = true
                        builder.v = tooltipContext.resources.getColor(2131099711, tooltipContext.resources.newTheme())
                        builder.f = tooltipText
                        builder.d = (tooltipContext.getSystemService("layout_inflater") as LayoutInflater)
                            .inflate(2131558644, null, false)
                        builder.e = 2131362568
                        builder.j = true
                        builder.r = dismissListener

                        // Defaults applied when the tooltip is built
                        if (builder.g == null) {
                            throw IllegalArgumentException("Anchor view not specified.")
                        }
                        if (builder.t == 0) {
                            builder.t = tooltipContext.getColor(2131100563)
                        }
                        if (builder.y == 0) {
                            builder.y = -16777216
                        }
                        if (builder.u == 0) {
                            builder.u = tooltipContext.getColor(2131100564)
                        }
                        if (builder.d == null) {
                            val view = TextView(tooltipContext)
                            view.setTextAppearance(2132083908)
                            view.setBackgroundColor(builder.t)
                            view.setTextColor(builder.u)
                            builder.d = view
                        }
                        if (builder.v == 0) {
                            builder.v = tooltipContext.getColor(2131100562)
                        }
                        if (builder.o < 0.0f) {
                            builder.o = tooltipContext.resources.getDimension(2131166066)
                        }
                        if (builder.p < 0.0f) {
                            builder.p = tooltipContext.resources.getDimension(2131166068)
                        }
                        if (builder.q < 0.0f) {
                            builder.q = tooltipContext.resources.getDimension(2131166063)
                        }
                        if (builder.s == 0L) {
                            builder.s = tooltipContext.resources.getInteger(2131427400).toLong()
                        }
                        // l was set to true above, so the arrow defaults always run on this path.
                        if (builder.l) {
                            if (builder.h == 4) {
                                // When h is still 4 it is derived from i; with i set to 80 above,
                                // h becomes 1, and an i outside the five listed values throws.
                                builder.h = when (builder.i) {
                                    17 -> 1
                                    48 -> 3
                                    80 -> 1
                                    8388611 -> 2
                                    8388613 -> 0
                                    else -> throw IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.")
                                }
                            }
                            if (builder.m == null) {
                                builder.m = U5.a_2(builder.v, builder.h)
                            }
                            if (builder.x == 0.0f) {
                                builder.x = tooltipContext.resources.getDimension(2131166065)
                            }
                            if (builder.w == 0.0f) {
                                builder.w = tooltipContext.resources.getDimension(2131166064)
                            }
                        }
                        if (builder.k < 0.0f) {
                            builder.k = tooltipContext.resources.getDimension(2131166067)
                        }

                        // The built tooltip is stored on the screen before it is shown, so the
                        // screen holds it even if showing fails.
                        val tooltip = U5.f_2(builder)
                        keyboardScreen.tooltip = tooltip
                        val popupWindow: PopupWindow? = tooltip.d
                        // Shows the tooltip only when there is no popup yet or it is not showing;
                        // an IllegalArgumentException from showing is swallowed, so binding still
                        // sets the text and touch listener.
                        if (popupWindow == null || !popupWindow.isShowing) {
                            try {
                                keyboardScreen.tooltip?.a()
                            } catch (e: IllegalArgumentException) {
                            }
                        }
                    }
                }
            }
            textView.text = value

            // Maps percent to a repeat interval in milliseconds: 0 gives 500, 40 gives 500 - 200 =
            // 300, and 100 gives 0. Values above 100 clamp to 0 and negative values clamp to 500.
            // Integer division truncates, so 33 gives 335.
            val boundedMaxPercent = min(500, max(0, 500 - adapter.percent * 500 / 100))
            // A fresh listener replaces the previous one on every bind, while the repeated action
            // stays the holder's single repeatTask.
            textView.setOnTouchListener(RepeatTouchListener(boundedMaxPercent, holder.repeatTask))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listener = this.listener

        if (viewType == 0) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val header = DataBindingUtil.inflate<HeaderBinding>(layoutInflater, R.layout.header, parent, false)

            header.actionButton.setOnClickListener(ViewActionClickListener(listener, 7))

            return HeaderViewHolder(header.e)
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
            val item = DataBindingUtil.inflate<ItemBinding>(layoutInflater, R.layout.item, parent, false)

            // The holder keeps this adapter, which onBindViewHolder reads back for
            // hasEntitlements, listener and percent.
            return ItemViewHolder(this, item, listener)
        }
    }
}
