/*
 * A FrameLayout that inflates the loader layout into itself once, then shows or hides it through a
 * single flag.
 */
package com.eldavia.autopaste.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.eldavia.autopaste.databinding.ViewLoaderBinding

/** The view_loader overlay, shown only while loading. */
class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        ViewLoaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setLoading(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        visibility = if (isLoading) VISIBLE else GONE
    }
}
