/*
 * Completes the future with the worker's foreground info; anything getForegroundInfo throws
 * reaches the caller.
 */
package app.work.coroutine

import androidx.work.CoroutineWorker

class SetForegroundJob(
    val future: FutureHolder,
    val worker: CoroutineWorker,
) {
    suspend fun run() {
        future.promise.complete(worker.getForegroundInfo())
    }
}
