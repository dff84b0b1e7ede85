package app.enums

import java.io.Serializable

/**
 * Serialized form of [EnumEntriesList].
 * It stores a reference to the enum class and restores the list of enum entries from it
 * instead of serializing the entries themselves.
 */
class SerializedEnumEntries<T : Enum<T>>(entries: Array<out T>) : Serializable {
    private val enumClass: Class<T>

    init {
        // The array's component type is the enum class, and even an empty array carries it.
        @Suppress("UNCHECKED_CAST")
        enumClass = (entries.javaClass.componentType!! as Class<T>)
    }

    /**
     * The entries are rebuilt from the constants of the enum class as loaded when the object is
     * read.
     */
    private fun readResolve(): Any = enumClass.enumConstants.asEnumEntries()

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
