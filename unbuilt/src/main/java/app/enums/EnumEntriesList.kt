/*
 * Exposes an enum's entries array as a read-only list whose lookups jump to an element's ordinal
 * rather than scanning.
 */
package app.enums

import java.io.Serializable

/**
 * Immutable list over the given enum entries, indexed by ordinal.
 */
class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): T = entries.getOrNull(index) ?: throw IndexOutOfBoundsException("$index is out of bounds")

    /**
     * An entry sits at its ordinal, so one slot check suffices: ordinal 2 matches only if
     * entries[2] is that element.
     */
    override fun contains(element: T) = element.ordinal.let { ordinal -> entries.getOrNull(ordinal) == element }

    override fun indexOf(element: T) = element.ordinal.takeIf { ordinal -> entries.getOrNull(ordinal) == element } ?: -1

    /**
     * Enum entries are distinct, so first and last index coincide.
     */
    override fun lastIndexOf(element: T) = indexOf(element)

    private fun writeReplace(): Any = SerializedEnumEntries(entries)
}
