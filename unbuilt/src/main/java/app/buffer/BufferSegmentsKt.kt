package app.buffer

import app.bytes.SegmentedByteString

internal val EMPTY_CHARS = CharArray(0)

fun Char.hexDigitValue(): Int =
    when (this) {
        in '0'..'9' -> this - '0'
        in 'a'..'f' -> this - 'a' + 10
        in 'A'..'F' -> this - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $this")
    }

/** Returns the index of the segment that contains `pos`. */
@Suppress("NOTHING_TO_INLINE")
internal inline fun SegmentedByteString.findSegment(pos: Int): Int {
    // Binary search for (pos + 1) among the segment end offsets of the directory.
    var result = directory.binarySearch(pos + 1, 0, segments.size)
    if (result < 0) result = -result - 1
    return result
}
