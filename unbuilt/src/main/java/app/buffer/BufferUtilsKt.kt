package app.buffer

import app.bytes.Buffer
import app.bytes.ByteStringOptions
import app.bytes.Segment

internal val HEX_DIGITS: ByteArray =
    "0123456789abcdef".toByteArray()

internal inline fun Segment.rangeEquals(
    segmentPos: Int,
    bytes: ByteArray,
    bytesLimit: Int,
): Boolean {
    var segment = this

    var segmentPos = segmentPos
    var segmentLimit = segment.limit
    var segmentData = segment.data

    for (i in 1 until bytesLimit) {
        if (segmentPos == segmentLimit) {
            segment = segment.next!!
            segmentData = segment.data
            segmentPos = segment.pos
            segmentLimit = segment.limit
        }
        if (segmentData[segmentPos] != bytes[i]) return false
        segmentPos++
    }

    return true
}

/** Reads a line that ends at `newline`, consuming the '\n' or '\r\n' terminator. */
@Suppress("NOTHING_TO_INLINE")
internal inline fun Buffer.readUtf8Line(newline: Long): String =
    when {
        newline > 0 && this[newline - 1] == '\r'.code.toByte() -> {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = readString(newline - 1L, Charsets.UTF_8)
            skip(2L)
            result
        }

        else -> {
            // Read everything until '\n', then skip the '\n'.
            val result = readString(newline, Charsets.UTF_8)
            skip(1L)
            result
        }
    }

@Suppress("NOTHING_TO_INLINE")
internal inline fun Buffer.select(
    options: ByteStringOptions,
    selectTruncated: Boolean,
): Int {
    val head = head ?: return if (selectTruncated) -2 else -1

    var source: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var trieIndex = 0

    var result = -1

    scanTrie@ while (true) {
        val nodeOptions = trie[trieIndex++]

        // Take the opportunistic match, recording what is effectively the 'last leaf'
        val possibleResult = trie[trieIndex++]
        if (possibleResult != -1) {
            result = possibleResult
        }
        if (source == null) break@scanTrie

        if (nodeOptions < 0) {
            // Scan through all labels looking for a match of the next input bytes.
            val rangeEnd = trieIndex + nodeOptions * -1

            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[trieIndex++]) {
                    // No match. Quit!
                    return result
                }

                val isEqual = (trieIndex == rangeEnd)

                if (pos == limit) {
                    // Load more bytes from the next segment.
                    source = source!!.next!!

                    data = source.data
                    pos = source.pos
                    limit = source.limit

                    if (source === head) {
                        // The buffer ran out before the scan completed.
                        if (!isEqual) break@scanTrie
                        source = null // We were exhausted!
                    }
                }

                if (isEqual) {
                    val selectChoice = trie[trieIndex] // Found a matching option.
                    if (selectChoice >= 0) return selectChoice
                    trieIndex = -selectChoice
                    break // Found another node to continue the search.
                }
            }
        } else {
            // Linear search the next bytes for a match of the next input byte.
            val selectChoiceCount = nodeOptions
            val byte = data[pos++].toInt() and 0xff

            search@ for (i in trieIndex until trieIndex + selectChoiceCount) {
                if (byte != trie[i]) continue
                val selectChoice = trie[i + selectChoiceCount]

                if (pos == limit) {
                    source = source!!.next!!

                    data = source.data
                    pos = source.pos
                    limit = source.limit

                    if (source === head) {
                        source = null // No more segments! The next trie node is unreachable.
                    }
                }

                if (selectChoice >= 0) return selectChoice // Found a match.
                trieIndex = -selectChoice // Found a match, but need to continue with another node.
                continue@scanTrie
            }

            // Didn't find a match.
            return result
        }
    }

    return if (selectTruncated) -2 else result
}
