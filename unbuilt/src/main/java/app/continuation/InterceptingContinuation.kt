/*
 * Caches the continuation that a suspended call resumes through. intercepted() wraps this object
 * in a DispatchedContinuation when the context holds an interceptor, and otherwise uses the object
 * itself. releaseIntercepted() frees the wrapper's reusable slot and marks the cache as released.
 * The context comes from the constructor or, by default, from the completion.
 */
package app.continuation

import app.coroutines.Continuation
import app.coroutines.dispatch.Dispatcher
import app.coroutines.dispatch.ReusableContinuation
import app.coroutines.dispatch.internal.ContinuationMarkers
import app.coroutines.dispatch.internal.DispatchedContinuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptingContinuation : BaseContinuation {
    @Transient
    private var intercepted: Continuation<Any?>? = null
    private val _context: CoroutineContext?

    constructor(context: CoroutineContext?, completion: Continuation<Any?>?) : super(completion) {
        this._context = context
    }

    /**
     * Takes the context from the completion; if the completion is null, the context is null and
     * getContext() throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion?.getContext(), completion)

    override fun getContext(): CoroutineContext {
        return _context!!
    }

    /**
     * The wrapper is built once and reused; after releaseIntercepted() this returns the released
     * marker instead of a new wrapper.
     */
    fun intercepted(): Continuation<Any?> {
        return intercepted
            ?: (getContext()[ContinuationInterceptor.Key]?.let { DispatchedContinuation(it as Dispatcher, this) } ?: this).also { intercepted = it }
    }

    override fun releaseIntercepted() {
        // Only a wrapper needs releasing; when no interceptor was found, the cache holds this
        // object itself.
        intercepted?.takeIf { it !== this }?.let {
            getContext()[ContinuationInterceptor.Key]!!
            val dispatched = it as DispatchedContinuation
            // Spin while the reusable slot is claimed by another thread
            while (DispatchedContinuation.reusableContinuationUpdater.get(dispatched) === ContinuationMarkers.CLAIMED) {
            }
            (DispatchedContinuation.reusableContinuationUpdater.get(dispatched) as? ReusableContinuation)?.release()
        }
        intercepted = ReleasedContinuation.instance
    }
}
