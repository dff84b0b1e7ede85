/*
 * Derives Ints, Longs and Longs in a half-open range from one primitive, nextBits, that subclasses
 * supply. The Default companion forwards every call to an implementation created once from
 * PlatformSupport. It serializes as a marker object that resolves back to Default, so
 * deserializing yields the same singleton.
 */
package util.random

import platform.PlatformSupport
import java.io.Serializable

abstract class AbstractRandom {

    abstract fun nextBits(bitCount: Int): Int

    open fun nextInt(): Int = nextBits(32)

    /**
     * The low Int is added sign-extended, so a negative low half subtracts one from the shifted
     * high half.
     */
    open fun nextLong(): Long = (nextInt().toLong() shl 32) + nextInt()

    open fun nextLongInRange(from: Long, until: Long): Long {
        if (until <= from) {
            throw IllegalArgumentException("Random range is empty: [$from, $until).")
        }

        val n = until - from

        return when {
            // The range is wider than Long.MAX_VALUE, so draw full Longs until one falls inside it
            n <= 0 -> {
                var r: Long
                do {
                    r = nextLong()
                } while (r < from || r >= until)
                return r
            }
            // n is power of 2
            n and -n == n -> {
                // Examples: n = 8 draws nextBits(3), giving 0..7; n = 2^32 has a zero low Int and
                // a high part of 1, so a full Int masked to 32 bits gives 0..2^32-1; n = 2^40
                // takes 8 high bits shifted left by 32 plus 32 low bits.
                if (n.toInt() != 0) {
                    val nLow = n.toInt()
                    val bits = 31 - Integer.numberOfLeadingZeros(nLow)
                    val lowBits = nextBits(bits).toLong() and 0xFFFFFFFFL
                    lowBits
                } else if (n ushr 32 != 1L) {
                    val bits = 31 - Integer.numberOfLeadingZeros((n ushr 32).toInt())
                    val bitsHigh = nextBits(bits).toLong() shl 32
                    val bitsLow = nextInt().toLong() and 0xFFFFFFFFL
                    bitsHigh + bitsLow
                } else {
                    val lowBits = nextInt().toLong() and 0xFFFFFFFFL
                    lowBits
                }
            }
            // General case
            else -> {
                // Rejection sampling: bits is non-negative, and when it falls in the last
                // incomplete block of size n the sum overflows negative and the draw repeats,
                // which keeps r uniform.
                var r: Long
                do {
                    val bits = nextLong().ushr(1)
                    r = bits % n
                } while (bits - r + (n - 1) < 0L)
                r
            }
        } + from
    }


    companion object Default : AbstractRandom(), Serializable {

        @JvmField
        val defaultImpl: AbstractRandom = PlatformSupport.instance.createDefaultRandom()

        private fun writeReplace(): Any = SerializedForm

        override fun nextBits(bitCount: Int): Int = defaultImpl.nextBits(bitCount)

        override fun nextInt(): Int = defaultImpl.nextInt()

        override fun nextLong(): Long = defaultImpl.nextLong()

        override fun nextLongInRange(from: Long, until: Long) = defaultImpl.nextLongInRange(from, until)

        object SerializedForm : Serializable {

            private const val serialVersionUID: Long = 0L

            private fun readResolve(): Any = Default
        }
    }
}
