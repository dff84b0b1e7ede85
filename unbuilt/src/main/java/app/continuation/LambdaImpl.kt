/*
 * Gives an intercepting continuation a fixed arity as a function object; with no completion,
 * toString renders it as a lambda.
 */
package app.continuation

import app.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaImpl(arity: Int, completion: Continuation<Any?>?) : InterceptingContinuation(completion), FunctionBase<Any?> {

    override val arity = arity

    override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
