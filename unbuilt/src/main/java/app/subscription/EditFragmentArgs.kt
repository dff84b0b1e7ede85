/*
 * Holds the two navigation arguments, index and content, built either directly or from a Bundle by
 * fromBundle. Both keys are required: fromBundle checks index first, then content, and throws
 * IllegalArgumentException naming the first missing key, or the null content. equals, hashCode and
 * toString all use both fields.
 */
package app.subscription

import android.os.Bundle
import androidx.navigation.NavArgs

class EditFragmentArgs(index: Int, content: String) : NavArgs {
    val index: Int
    val content: String

    init {
        this.index = index
        this.content = content
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditFragmentArgs {
            var index: Int

            // The class loader is set on the bundle before any value is read, so values are
            // unparcelled with this class's loader.
            bundle.classLoader = EditFragmentArgs::class.java.classLoader
            if (bundle.containsKey("index")) {
                // getInt is called only after containsKey, since a missing key would otherwise
                // silently read as 0.
                index = bundle.getInt("index")

                if (bundle.containsKey("content")) {
                    val content = bundle.getString("content")
                    if (content != null) {
                        return EditFragmentArgs(
                            index,
                            content
                        )
                    }
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
                }
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
        }
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }
        if (other == null || other::class != EditFragmentArgs::class) return false

        if (index != (other as EditFragmentArgs).index) {
            return false
        }
        if (content != other.content) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val i = index.hashCode() * 31
        return content.hashCode() + i
    }

    override fun toString(): String {
        return "EditFragmentArgs(index=" + index + ", content=" + content + ")"
    }
}
