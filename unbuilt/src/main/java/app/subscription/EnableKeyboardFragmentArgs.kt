/*
 * Carries two optional boolean navigation arguments, isDoneVisible and autoDismissEnabled, read
 * from a Bundle by fromBundle with defaults rather than errors. Equality, hashing and printing all
 * use both flags.
 */
package app.subscription

import android.os.Bundle
import androidx.navigation.NavArgs

class EnableKeyboardFragmentArgs(isDoneVisible: Boolean, autoDismissEnabled: Boolean) : NavArgs {

    val isDoneVisible: Boolean
    val autoDismissEnabled: Boolean

    init {
        this.isDoneVisible = isDoneVisible
        this.autoDismissEnabled = autoDismissEnabled
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnableKeyboardFragmentArgs {
            var isDoneVisible: Boolean
            var autoDismissEnabled: Boolean

            bundle.classLoader = EnableKeyboardFragmentArgs::class.java.classLoader
            // Absent keys take defaults: isDoneVisible becomes true and autoDismissEnabled false,
            // so an empty bundle yields (true, false).
            isDoneVisible =
                if (bundle.containsKey("isDoneVisible")) bundle.getBoolean("isDoneVisible") else true
            autoDismissEnabled =
                if (bundle.containsKey("autoDismissEnabled")) bundle.getBoolean("autoDismissEnabled") else false
            return EnableKeyboardFragmentArgs(isDoneVisible, autoDismissEnabled)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other::class != EnableKeyboardFragmentArgs::class) return false
        if (isDoneVisible != (other as EnableKeyboardFragmentArgs).isDoneVisible) {
            return false
        }
        return autoDismissEnabled == other.autoDismissEnabled
    }

    override fun hashCode(): Int {
        // The hash is 31 times the first flag's hash plus the second flag's hash, so equal objects
        // always hash alike.
        val i = isDoneVisible.hashCode() * 31
        return autoDismissEnabled.hashCode() + i
    }

    override fun toString(): String {
        return "EnableKeyboardFragmentArgs(isDoneVisible=$isDoneVisible, autoDismissEnabled=$autoDismissEnabled)"
    }
}
