/*
 * Shared function object that builds each SemaphoreSegment from the given id and previous segment,
 * passing 0.
 */
package app.sync

class SegmentFactoryCopy : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    companion object {
        val instance = SegmentFactoryCopy()
    }

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
