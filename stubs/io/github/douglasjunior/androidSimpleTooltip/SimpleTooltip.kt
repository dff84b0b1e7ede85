// Stand-in for SimpleTooltip of android-simple-tooltip (io.github.douglasjunior.androidSimpleTooltip),
// which is not served here. Only what utils/ToolTipUtil.kt and the keyboard call: the builder,
// show() and isShowing(). show() puts the content layout, with the text in it and an arrow
// pointing at the anchor, in a PopupWindow just below (Gravity.BOTTOM) or above (Gravity.TOP) the
// anchor, margin away, as soon as the anchor is in a window and laid out; touches dismiss it as the
// builder says. animated/animationPadding and transparentOverlay are taken, but the popup stays
// still and draws no overlay.
package io.github.douglasjunior.androidSimpleTooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

class SimpleTooltip private constructor(private val builder: Builder) {

    fun interface OnDismissListener {
        fun onDismiss(tooltip: SimpleTooltip)
    }

    private val popup: PopupWindow

    init {
        val context = builder.context
        val content = LayoutInflater.from(context).inflate(builder.contentLayout, null, false)
        content.findViewById<TextView>(builder.textId)!!.text = builder.text
        if (builder.dismissOnInsideTouch) content.setOnClickListener { popup.dismiss() }
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val arrow = if (builder.showArrow) ArrowView(context, builder.arrowColor, builder.gravity == Gravity.BOTTOM) else null
        val arrowParams = LinearLayout.LayoutParams(builder.arrowWidth.toInt(), builder.arrowHeight.toInt())
        if (builder.gravity == Gravity.BOTTOM) arrow?.let { box.addView(it, arrowParams) }
        box.addView(content)
        if (builder.gravity == Gravity.TOP) arrow?.let { box.addView(it, arrowParams) }
        popup = PopupWindow(box, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.isOutsideTouchable = builder.dismissOnOutsideTouch
        popup.setOnDismissListener { builder.onDismissListener?.onDismiss(this) }
    }

    /** Shows the popup once the anchor is in a window and laid out. */
    fun show() {
        val anchor = builder.anchor!!
        if (anchor.isAttachedToWindow) {
            anchor.post(::showAtAnchor)
        } else {
            anchor.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    view.removeOnAttachStateChangeListener(this)
                    view.post(::showAtAnchor)
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
    }

    private fun showAtAnchor() {
        val anchor = builder.anchor!!
        if (!anchor.isAttachedToWindow || popup.isShowing) return
        val box = popup.contentView
        box.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val x = (anchor.width - box.measuredWidth) / 2
        val y = if (builder.gravity == Gravity.TOP) -(anchor.height + box.measuredHeight + builder.margin) else builder.margin
        popup.showAsDropDown(anchor, x, y.toInt())
    }

    fun isShowing(): Boolean = popup.isShowing

    /** A filled triangle pointing up (at an anchor above) or down. */
    private class ArrowView(context: Context, color: Int, private val up: Boolean) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()
            val path = Path()
            if (up) {
                path.moveTo(w / 2, 0f); path.lineTo(w, h); path.lineTo(0f, h)
            } else {
                path.moveTo(0f, 0f); path.lineTo(w, 0f); path.lineTo(w / 2, h)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    class Builder(internal val context: Context) {
        internal var anchor: View? = null
        internal var gravity = Gravity.BOTTOM
        internal var dismissOnOutsideTouch = true
        internal var dismissOnInsideTouch = true
        internal var margin = 0f
        internal var showArrow = true
        internal var arrowColor = 0
        /**
         * Arrow size and color default to zero in this stub, so no arrow shows unless they are
         * set; the library fills unset values from its own resources.
         */
        internal var arrowHeight = 0f
        internal var arrowWidth = 0f
        internal var text: CharSequence = ""
        internal var contentLayout = 0
        internal var textId = 0
        internal var onDismissListener: OnDismissListener? = null

        fun anchorView(view: View) = apply { anchor = view }

        /** Gravity.BOTTOM or Gravity.TOP. */
        fun gravity(gravity: Int) = apply {
            // This stub accepts only BOTTOM and TOP, while the library also places tooltips at
            // START and END.
            require(gravity == Gravity.BOTTOM || gravity == Gravity.TOP) { "Gravity must be TOP or BOTTOM." }
            this.gravity = gravity
        }

        fun dismissOnOutsideTouch(dismiss: Boolean) = apply { dismissOnOutsideTouch = dismiss }
        fun dismissOnInsideTouch(dismiss: Boolean) = apply { dismissOnInsideTouch = dismiss }
        fun margin(dimenRes: Int) = apply { margin = context.resources.getDimension(dimenRes) }
        /**
         * The animation flag and padding are ignored here, so the popup never moves; the library
         * animates the tooltip when animated is true.
         */
        fun animated(animated: Boolean) = this
        fun animationPadding(padding: Float) = this
        fun arrowHeight(height: Float) = apply { arrowHeight = height }
        fun arrowWidth(width: Float) = apply { arrowWidth = width }
        fun showArrow(show: Boolean) = apply { showArrow = show }
        fun arrowColor(color: Int) = apply { arrowColor = color }
        fun text(text: CharSequence) = apply { this.text = text }
        fun contentView(layoutRes: Int, textId: Int) = apply { contentLayout = layoutRes; this.textId = textId }
        /**
         * Ignored in this stub, which draws no overlay; the library adds an overlay view behind
         * the tooltip.
         */
        fun transparentOverlay(transparent: Boolean) = this
        fun onDismissListener(listener: OnDismissListener) = apply { onDismissListener = listener }

        fun build(): SimpleTooltip {
            requireNotNull(anchor) { "Anchor view not specified." }
            return SimpleTooltip(this)
        }
    }
}
