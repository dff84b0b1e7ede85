/*
 * Adds one throwable to another's suppressed list through the reflectively found addSuppressed
 * method, and does nothing when that method was not found.
 */
package app.throwable

import java.lang.reflect.Method

open class ThrowableSuppressor() {
    constructor(variant: Int) : this()

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val addSuppressedMethod: Method? = AddSuppressedLookup.addSuppressedMethod
        if (addSuppressedMethod != null) {
            addSuppressedMethod.invoke(cause, exception)
        }
    }
}
