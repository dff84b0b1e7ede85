/*
 * Supplies a fragment's arguments Bundle on demand and fails fast with IllegalStateException when
 * the fragment has none. All three kind branches read fragment.arguments and behave identically,
 * so kind does not change the result.
 */
package app.subscription

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsProvider(
    val fragment: Fragment,
    val kind: Int,
) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle {
        when (kind) {
            0 -> {
                // arguments is read on each invoke, so a Bundle set after construction is still
                // picked up.
                val bundle = fragment.arguments
                if (bundle == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                return bundle
            }

            1 -> {
                val bundle = fragment.arguments
                if (bundle == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                return bundle
            }

            else -> {
                val bundle = fragment.arguments
                if (bundle == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                return bundle
            }
        }
    }
}
