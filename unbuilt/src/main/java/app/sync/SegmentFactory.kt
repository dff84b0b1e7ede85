/*
 * Shared function object that builds each SemaphoreSegment from the given id and previous segment,
 * passing 0.
 */
package app.sync

class SegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    companion object {
        val instance = SegmentFactory()
    }

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
