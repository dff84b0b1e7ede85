// Stand-in for SimpleTooltipUtils of android-simple-tooltip (not served here): the dp-to-pixel
// helper utils/ToolTipUtil.kt calls, on the system display's density.
package io.github.douglasjunior.androidSimpleTooltip

import android.content.res.Resources

object SimpleTooltipUtils {
    @JvmStatic
    fun pxFromDp(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
