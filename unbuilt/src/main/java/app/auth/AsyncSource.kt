/*
 * Abstract base joining ComponentContainer lookups by class with a subscribe entry point that
 * routes subclass failures through one error path. buffer wraps the source using the size from
 * FlowDefaults, and subscribe hands the work to subscribeActual. The companion holds independent
 * helpers for producer close waits, descriptor unwrapping, keyboard checks, a serial executor and
 * HTTP methods.
 */
package app.auth

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.descriptors.ClassBoundDescriptor
import app.descriptors.Descriptor
import app.flow.BufferedSource
import app.plugins.ErrorHandler
import app.reflect.ClassRef
import app.tasks.ComponentContainer
import app.work.coroutine.DispatchLambda
import app.wrappers.WrappedDescriptor
import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class AsyncSource : ComponentContainer {

    /**
     * Returns null when getProvider finds no provider for the class; otherwise it returns whatever
     * that provider yields.
     */
    override fun <T : Any> get2(clazz: Class<T>): T? {
        val provider = getProvider(clazz)
        return provider?.get()
    }

    override fun <T : Any> getAll(clazz: Class<T>): Set<T> {
        return setOfProvider(clazz).get()
    }

    /**
     * Wraps this source in a [BufferedSource] that uses the default buffer size.
     */
    fun buffer(
        onBufferOverflow: OverflowStrategy,
    ): BufferedSource {
        val capacity = FlowDefaults.bufferSize
        // A non-positive default size fails here with IllegalArgumentException before any
        // BufferedSource is built.
        require(capacity > 0) { "bufferSize > 0 required but it was $capacity" }
        return BufferedSource(
            this,
            onBufferOverflow,
            capacity
        )
    }


    /**
     * Callers only ever see a NullPointerException or a fatal error. Other failures are first
     * passed to ErrorHandler.onError and then wrapped as the cause of a new NullPointerException.
     */
    fun subscribe(observer: Subscriber?) {
        try {
            subscribeActual(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            AuthUtils.rethrowFatal(e)
            ErrorHandler.onError(e)
            // Rethrow the error wrapped in a NullPointerException.
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
    }

    abstract fun subscribeActual(observer: Subscriber?)

    companion object {

        /**
         * Suspends until this producer's channel is closed, then runs [block],
         * also when the wait fails.
         */
        suspend fun ProducerScope<*>.awaitClose(
            block: () -> Unit,
        ) {
            // The calling coroutine's Job must be this producer itself; calling from any other
            // coroutine, even a child, throws IllegalStateException.
            if (currentCoroutineContext()[Job] !== this) {
                throw IllegalStateException(
                    "awaitClose() can only be invoked from the producer context".toString()
                )
            }

            try {
                // The close handler is built from the continuation. kotlinx allows only one
                // invokeOnClose handler per channel, so a second registration throws.
                suspendCancellableCoroutine { cont: CancellableContinuation<Any> ->
                    invokeOnClose(DispatchLambda(cont, 1))
                }
            } finally {
                block()
            }
        }

        /**
         * Returns the class bound to [g], looking through wrapping descriptors.
         */
        fun unwrapFlow(g: Descriptor): ClassRef? =
            when (g) {
                is ClassBoundDescriptor -> g.boundClass
                is WrappedDescriptor -> unwrapFlow(g.original)
                else -> null
            }
        // True only when an enabled input method comes from the same package as the context; an
        // empty enabled list gives false.
        fun isKeyboardEnabled(context: Context): Boolean {
            val mgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val enabledInputMethodList = mgr.enabledInputMethodList
            // check if any of the input methods is from this app
            return enabledInputMethodList.any { it.packageName == context.packageName }
        }

        // With no core threads and an unbounded queue, the pool runs at most one thread. Tasks
        // therefore execute one at a time in submission order, and the thread ends after 30
        // seconds idle.
        fun createIidExecutor(): ThreadPoolExecutor {
            return ThreadPoolExecutor(
                0, // Core pool size.
                1, // Max pool size.
                30L, // Time to keep idle threads alive.
                TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                NamedThreadFactory("firebase-iid-executor")
            )
        }

        // The comparison is exact and case-sensitive: "POST" gives true, "HEAD" gives false, and
        // lowercase "get" gives true.
        fun isMutatingMethod(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

    }
}
