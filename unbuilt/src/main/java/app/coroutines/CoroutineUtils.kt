/*
 * One helper casts the block and calls its create; the other returns the intercepted continuation
 * when its cast succeeds, else the continuation itself.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2

fun createCoroutine(coroutine: Function2<Any?, Any, Any?>, value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
    (coroutine as v6.a_2).create(value, completion)

fun interceptContinuation(continuation: Continuation<Any?>): Continuation<Any?> =
    (continuation as? v6.c_2)?.intercepted() ?: continuation
