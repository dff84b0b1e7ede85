/*
 * Stores a bit set of any length as a chain of 64-bit words: index i is handled by the node i/64
 * steps down next, with each recursion subtracting 64. getBit, setBit, insertBit and removeBit
 * append empty type 1 nodes through ensureOverflow when an index past the end reaches them, while
 * clearBit does not. insertBit and removeBit carry bits across node boundaries, with bit 63 moving
 * forward or bit 0 moving back. The bit methods cast next to GrowableBitSet, so they only work
 * when next is null or another node.
 */
package app.analytics.lifecycle

import app.bytes.ByteSource
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.Clock
import com.google.android.gms.internal.ads.F7
import java.util.ArrayList

/**
 * With type 1 this is a bit set of 64 bits per node; higher indices go to the node chained in [next].
 * The other types keep a clock, an ad object, a list or a source in [next].
 */
class GrowableBitSet {
    val type: Int
    var bits: Long = 0L
    var next: Any? = null

    constructor(type: Int) {
        this.type = type
        if (type != 3) {
            bits = 0L
        } else {
            next = ArrayList<Any?>()
        }
    }

    constructor(bits: Long, next: F7?) {
        this.type = 2
        this.bits = bits
        this.next = next
    }

    constructor(clock: Clock?) {
        this.type = 0
        Preconditions.i(clock)
        next = clock
    }

    constructor(source: ByteSource) {
        this.type = 4
        this.next = source
        bits = 262144L
    }

    fun ensureOverflow() {
        if ((next as GrowableBitSet?) == null) {
            next = GrowableBitSet(1)
        }
    }

    /**
     * The index >= 64 branches avoid 1L shl 64, which wraps to 1 and would give mask 0. Example:
     * bits 0b1011 with index 2 gives mask 0b11 and a result of 2.
     */
    fun bitCountBelow(index: Int): Int {
        val overflow = next as GrowableBitSet?
        if (overflow == null) {
            return if (index >= 64) {
                java.lang.Long.bitCount(bits)
            } else {
                java.lang.Long.bitCount(bits and (1L shl index) - 1L)
            }
        }

        if (index < 64) {
            return java.lang.Long.bitCount(bits and (1L shl index) - 1L)
        }
        val count = overflow.bitCountBelow(index - 64)
        return java.lang.Long.bitCount(bits) + count
    }

    fun getBit(index: Int): Boolean {
        if (index >= 64) {
            ensureOverflow()
            return (next as GrowableBitSet).getBit(index - 64)
        }
        return (bits and (1L shl index)) != 0L
    }

    fun clearBit(index: Int) {
        if (index >= 64) {
            val other = next as GrowableBitSet?
            if (other != null) {
                other.clearBit(index - 64)
            }
            return
        }
        bits = bits and (1L shl index).inv()
    }

    /**
     * Example: for bits 0b101, insertBit(1, true) shifts the high part 0b100 to 0b1000 and keeps
     * the low part 0b1, giving 0b1001; setting bit 1 then gives 0b1011.
     */
    fun insertBit(
        index: Int,
        value: Boolean,
    ) {
        if (index >= 64) {
            ensureOverflow()
            (next as GrowableBitSet).insertBit(index - 64, value)
            return
        }
        val b = bits
        // Bit 63 is read before the shift drops it, and it is then inserted at index 0 of next.
        val lastBit = (b and Long.MIN_VALUE) != 0L
        val mask = (1L shl index) - 1L
        bits = ((b and mask.inv()) shl 1) or (b and mask)
        if (value) {
            setBit(index)
        } else {
            clearBit(index)
        }
        if (lastBit || (next as GrowableBitSet?) != null) {
            ensureOverflow()
            (next as GrowableBitSet).insertBit(0, lastBit)
        }
    }

    fun setBit(index: Int) {
        if (index >= 64) {
            ensureOverflow()
            (next as GrowableBitSet).setBit(index - 64)
        } else {
            bits = bits or (1L shl index)
        }
    }

    fun removeBit(index: Int): Boolean {
        if (index >= 64) {
            ensureOverflow()
            return (next as GrowableBitSet).removeBit(index - 64)
        }
        return run {
            val bit = 1L shl index
            val b = bits
            val wasSet = (b and bit) != 0L
            val cleared = b and bit.inv()
            bits = cleared
            val mask = bit - 1L
            // The rotate acts as a logical shift: bit index was cleared and the lower bits are
            // masked off, so the bit wrapping into position 63 is always 0. Example: for 0b1101,
            // removeBit(1) gives 0b111 and returns false.
            bits = (cleared and mask) or java.lang.Long.rotateRight(mask.inv() and cleared, 1)
            (next as GrowableBitSet?)?.also {
                // Bit 0 of next fills the freed bit 63 and is then removed from next, which
                // continues the shift down the chain.
                if (it.getBit(0)) {
                    setBit(63)
                }

                (next as GrowableBitSet).removeBit(0)
            }
            wasSet
        }
    }

    fun clearAll() {
        bits = 0L
        (next as GrowableBitSet?)?.also { it.clearAll() }
    }

    /**
     * Prints the highest node first, with nodes joined by "xx"; toBinaryString drops leading
     * zeros, so word widths vary.
     */
    override fun toString(): String {
        return when (type) {
            1 ->
                if ((next as GrowableBitSet?) == null) {
                    java.lang.Long.toBinaryString(bits)
                } else {
                    (next as GrowableBitSet).toString() + "xx" + java.lang.Long.toBinaryString(bits)
                }
            else -> super.toString()
        }
    }
}
