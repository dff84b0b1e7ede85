/*
 * Adapts a Function1 to OnSuccessListener: selector 0 routes the result through S0_2.a together
 * with the callback, and any other selector invokes the callback directly.
 */
package app.callbacks

import com.google.android.gms.tasks.OnSuccessListener
import com.inmobi.media.S0_2

import kotlin.jvm.functions.Function1

class CallbackSuccessListener<T>(
    val selector: Int,
    val callback: Function1<T, Unit>
) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        when (selector) {
            0 -> S0_2.a(callback, result)
            else -> callback.invoke(result)
        }
    }
}
