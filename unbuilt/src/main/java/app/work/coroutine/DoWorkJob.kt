/*
 * Runs the worker's doWork and completes its future with the result, or fails the future with any
 * Throwable thrown, cancellation included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work.coroutine

import androidx.work.CoroutineWorker

class DoWorkJob(
    val worker: CoroutineWorker,
) {
    suspend fun run() {
        try {
            worker.future.complete(worker.doWork())
        } catch (e: Throwable) {
            worker.future.fail(e)
        }
    }
}
