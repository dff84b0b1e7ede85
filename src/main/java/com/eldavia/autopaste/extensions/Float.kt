/*
 * Converts dp to pixels by scaling with densityDpi/160, so 2f at 480 dpi gives 6f; a null context
 * gives 0.
 */
package com.eldavia.autopaste.extensions

import android.content.Context
import android.util.DisplayMetrics

fun Float.toPx(context: Context?): Float {
    if (context == null) return 0f
    return (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT) * this
}

fun Int.toPx(context: Context?): Int = toFloat().toPx(context).toInt()
