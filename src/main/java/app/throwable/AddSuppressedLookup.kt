package app.throwable

import java.lang.reflect.Method

/**
 * The reflective lookup runs once, on first access. The method stays null where the runtime has no
 * addSuppressed.
 */
internal object AddSuppressedLookup {
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        // Only the overload taking a single Throwable is accepted.
        addSuppressedMethod = methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
        // getSuppressed is looked up as well, but the result is not kept.
        methods.firstOrNull { it.name == "getSuppressed" }
    }
}
