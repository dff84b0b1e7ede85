/*
 * Two builders for one black, arrowed tooltip anchored to a view, differing only in whether
 * touches dismiss it. Both return a built but unshown SimpleTooltip; the caller shows it and
 * learns of dismissal through the listener.
 */
package com.eldavia.autopaste.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import com.eldavia.autopaste.R
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils

object ToolTipUtil {

    /**
     * Ignores touches inside and outside, so it stays until dismissed from code.
     */
    fun getBlackToolTip(
        text: String,
        context: Context,
        view: View,
        gravity: Int = Gravity.BOTTOM,
        onDismissListener: SimpleTooltip.OnDismissListener
    ): SimpleTooltip {
        // Arrow sizes are given in dp and converted to pixels; the arrow color is resolved against
        // a fresh theme from resources rather than the context's theme; gravity defaults to
        // BOTTOM, below the anchor.
        return SimpleTooltip.Builder(context)
            .anchorView(view)
            .gravity(gravity)
            .dismissOnOutsideTouch(false)
            .dismissOnInsideTouch(false)
            .margin(R.dimen.simpletooltip_margin)
            .animated(true)
            .animationPadding(SimpleTooltipUtils.pxFromDp(1f))
            .arrowHeight(SimpleTooltipUtils.pxFromDp(8f))
            .arrowWidth(SimpleTooltipUtils.pxFromDp(18f))
            .showArrow(true)
            .arrowColor(context.resources.getColor(R.color.black, context.resources.newTheme()))
            .text(text)
            .contentView(R.layout.view_tooltip, R.id.part2_tooltip_text)
            .transparentOverlay(true)
            .onDismissListener(onDismissListener)
            .build()
    }

    /**
     * Any touch, inside or outside, dismisses this one.
     */
    fun getDismissibleToolTip(
        text: String,
        context: Context,
        view: View,
        gravity: Int = Gravity.BOTTOM,
        onDismissListener: SimpleTooltip.OnDismissListener
    ): SimpleTooltip {
        // Same settings as getBlackToolTip apart from the two dismiss flags; change both chains
        // together to keep them matching.
        return SimpleTooltip.Builder(context)
            .anchorView(view)
            .gravity(gravity)
            .dismissOnOutsideTouch(true)
            .dismissOnInsideTouch(true)
            .margin(R.dimen.simpletooltip_margin)
            .animated(true)
            .animationPadding(SimpleTooltipUtils.pxFromDp(1f))
            .arrowHeight(SimpleTooltipUtils.pxFromDp(8f))
            .arrowWidth(SimpleTooltipUtils.pxFromDp(18f))
            .showArrow(true)
            .arrowColor(context.resources.getColor(R.color.black, context.resources.newTheme()))
            .text(text)
            .contentView(R.layout.view_tooltip, R.id.part2_tooltip_text)
            .transparentOverlay(true)
            .onDismissListener(onDismissListener)
            .build()
    }

}
