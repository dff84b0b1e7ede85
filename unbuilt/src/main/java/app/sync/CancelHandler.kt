/*
 * Callback that ignores its Throwable and releases the semaphore for the waiter's owner; non-zero
 * modes first store that owner through ownerUpdater.
 */
package app.sync

class CancelHandler(
    val semaphore: SemaphoreCoroutine,
    val waiter: SemaphoreWaiter,
    val mode: Int
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        when (mode) {
            0 -> semaphore.release(waiter.owner)
            else -> SemaphoreCoroutine.ownerUpdater.set(semaphore, waiter.owner).also { semaphore.release(waiter.owner) }
        }

    }
}
