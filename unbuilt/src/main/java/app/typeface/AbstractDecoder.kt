/*
 * Combines a kotlinx.serialization decoder base with typeface helpers and static utilities. As a
 * decoder, every element call forwards to the matching single-value call and ignores descriptor
 * and index, while structures and inline values are read by this same instance. Subclasses must
 * supply byte, short, int and long reads; the other primitive reads throw SerializationException.
 * The typeface helpers create a typeface from a file's path when a helper call on that file
 * returns true, and delete the file afterwards. The companion validates and builds headers, makes
 * dynamic proxies, finds a navigation controller from an activity, clears array ranges and styles
 * status bars.
 */
package app.typeface

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.app.ActivityCompat
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import java.io.File
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

abstract class AbstractDecoder : Decoder, CompositeDecoder {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(i: Int)

    abstract fun createFromResourceFontInfo(
        context: Context?,
        entry: H.g_2?,
        resources: Resources?,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfos(
        context: Context?,
        fonts: Array<O.h_2?>?,
        style: Int
    ): Typeface?

    // The temporary font file is always removed once the typeface has been created or has failed.
    open fun createTypefaceFromStream(context: Context, stream: InputStream?): Typeface? {
        // If no file is returned, the method gives null and nothing needs deleting.
        val tempFile = w1.l_2.M(context) ?: return null
        return try {
            if (w1.l_2.H(stream, tempFile)) {
                Typeface.createFromFile(tempFile.path)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            // Runtime failures, for example font data that Typeface.createFromFile cannot use,
            // become a null result instead of an exception.
            null
        } finally {
            tempFile.delete()
        }
    }

    companion object {

        @JvmStatic
        fun createProxy(type: Class<*>?, handler: InvocationHandler?): Any? {
            // A null handler gives null. Otherwise the type must be a non-null interface, or the
            // proxy call throws. The proxy uses this class's class loader.
            if (handler == null) return null
            val value = Proxy.newProxyInstance(
                AbstractDecoder::class.java.classLoader,
                arrayOf<Class<*>?>(type),
                handler
            )!!
            return type!!.cast(value)
        }

        @JvmStatic
        fun validateHeaderName(name: String) {
            // Accepts only non-empty names made of visible ASCII from '!' (0x21) to '~' (0x7e).
            // Space, control chars and anything at or above 0x7f throw. For example, "Content
            // Type" fails at index 7, the space.
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty".toString())
            }
            for (index in 0 until name.length) {
                val ch = name[index]
                if ('!' > ch || ch >= '\u007f') {
                    val message = f7.b_2.i("Unexpected char %#04x at %d in header name: %s", ch.code, index, name)
                    throw IllegalArgumentException(message.toString())
                }
            }
        }

        @JvmStatic
        fun validateHeaderValue(value: String, name: String) {
            // Unlike names, values may be empty and may hold tab and space besides visible ASCII.
            // Any other control char, or any char at or above 0x7f, throws; "a\nb" fails at index
            // 1.
            for (index in 0 until value.length) {
                val ch = value[index]
                if (ch != '\t' && (' ' > ch || ch >= '\u007f')) {
                    val message = f7.b_2.i("Unexpected char %#04x at %d in %s value", ch.code, index, name)
                    // Values of sensitive headers are left out of the message.
                    val fullMessage = (if (f7.b_2.q(name)) "" else value + ": ") + message
                    throw IllegalArgumentException(fullMessage.toString())
                }
            }
        }

        @JvmStatic
        fun findNavController(activity: Activity): m0.E_2 {
            // The fixed view id is required on API 28 and later through requireViewById; on
            // earlier APIs a null findViewById result throws IllegalArgumentException instead.
            val view: View = if (Build.VERSION.SDK_INT >= 28)
                ActivityCompat.requireViewById<View>(activity, 2131362525)
            else
                activity.findViewById<View>(2131362525) ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
            // Walks a generated sequence from that view and takes the first non-null mapped value
            // as the controller. If there is none, IllegalStateException is thrown.
            val navController = generateSequence(view, m0.b_2.m)
                .mapNotNull(m0.b_2.n)
                .firstOrNull() as m0.E_2?
            return navController
                ?: throw IllegalStateException(("Activity $activity does not have a NavController set on " + 2131362525))
        }

        @JvmStatic
        fun headersOf(vararg namesAndValues: String): e7.w_2 {
            var i: Int
            // Takes alternating names and values and trims each one on a copy, so the caller's
            // array is left unchanged. It then validates each pair and wraps the trimmed array. An
            // odd count throws before anything else. For example, (" Host ", "a ") becomes
            // ("Host", "a"), and the pair loop runs once, at index 0.
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values".toString())
            } else {
                (namesAndValues.copyOf() as Array<String?>).also { inputArray: Array<String?> ->
                    val size = inputArray.size
                    i = 0

                    while (i < size) {
                        val entry = inputArray[i]
                        // Null entries can only arrive from Java callers, since the Kotlin
                        // parameter type is non-null.
                        if (entry == null) {
                            throw IllegalArgumentException("Headers cannot be null".toString())
                        }

                        inputArray[i] = entry.trim().toString()
                        ++i
                    }

                    // Names sit at even positions, each followed by its value.
                    val progression = IntProgression.fromClosedRange(0, inputArray.size - 1, 2)
                    // For an empty array the range 0..-1 has last -1, so the check below returns
                    // before any pair is read. With n pairs, last is 2(n-1).
                    i = progression.last
                    val step = progression.step
                    if (step >= 0) {
                        if (0 > i) return@also
                    } else if (0 < i) return@also

                    var index = 0
                    while (true) {
                        val name = inputArray[index]!!
                        val value = inputArray[index + 1]!!
                        validateHeaderName(name)
                        validateHeaderValue(value, name)
                        // The loop stops after the pair at the last even index has been checked.
                        if (index == i) {
                            return@also
                        }

                        index += step
                    }
                }.let { inputArray ->
                    return e7.w_2(inputArray)
                }
            }
        }

        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // Nulls elements from fromIndex inclusive up to toIndex exclusive; (arr, 2, 5) clears
            // indices 2, 3 and 4. If toIndex is not greater than fromIndex, nothing changes.
            var i = fromIndex
            while (i < toIndex) {
                array[i] = null
                i++
            }
        }

        @JvmStatic
        fun setLightStatusBars(window: Window?, enabled: Boolean) {
            // Chooses one of two helpers by API level: 30 and above, or below.
            if (Build.VERSION.SDK_INT >= 30) R.i0_2.a(window, enabled)
            else R.h0_2.a(window, enabled)
        }
    }

    abstract override fun decodeByte(): Byte
    override fun decodeFloat(): Float = this.unsupportedUntypedValue()
    override fun decodeDouble(): Double = this.unsupportedUntypedValue()
    override fun decodeBoolean(): Boolean = this.unsupportedUntypedValue()
    override fun decodeChar(): Char = this.unsupportedUntypedValue()
    override fun decodeString(): String = this.unsupportedUntypedValue()
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = this.unsupportedUntypedValue()
    abstract override fun decodeInt(): Int
    abstract override fun decodeLong(): Long
    /**
     * Every value is reported as present, so this base never decodes null on its own.
     */
    override fun decodeNotNullMark(): Boolean = true
    abstract override fun decodeShort(): Short

    /**
     * Structures need no separate decoder and no closing work, so element calls are plain reads on
     * this instance.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this
    override fun endStructure(descriptor: SerialDescriptor){}

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        decodeBoolean()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
        return this.decodeByte()
    }

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char {
        return this.decodeChar()
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int)
    : Double = this.decodeDouble()

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ):  T? {
        // The not-null mark is consulted only when the deserializer's own descriptor is not
        // nullable. With the base decodeNotNullMark, which returns true, the value is decoded in
        // every case.
        return if (!deserializer.descriptor.isNullable && !this.decodeNotNullMark()) null else this.decodeSerializableValue(
            deserializer
        )
    }

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        return this.decodeSerializableValue(deserializer)
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return this.decodeFloat()
    }

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        // The element's own descriptor is passed on, but the base decodeInline returns this
        // instance regardless.
        return this.decodeInline(descriptor.getElementDescriptor(index))
    }

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return decodeInt()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
        return this.decodeShort()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return decodeString()
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    open fun createTypefaceFromResource(context: Context, resources: Resources?, id: Int, path: String?, style: Int): Typeface? {
        // Follows the stream variant: null when no file is returned, null on a false helper result
        // or a RuntimeException, and the file deleted in every case once it exists.
        val tempFile: File = w1.l_2.M(context) ?: return null
        return try {
            if (w1.l_2.G(tempFile, resources, id)) {
                Typeface.createFromFile(tempFile.path)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            null
        } finally {
            tempFile.delete()
        }
    }

    /**
     * The Nothing return type lets each unsupported decode method use this call as its value.
     */
    open fun unsupportedUntypedValue(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    open fun findBestFont(fonts: Array<O.h_2>, style: Int): O.h_2? {
        val styleExtractor = w7.d_2()
        // Style bit 1 sets a target weight of 700 (otherwise 400), and bit 2 asks for italic. Each
        // font scores twice the distance between the extractor's h value and that weight, plus 1
        // when its i value differs from the italic flag. For style 3, a font with h 700 and i true
        // scores 0, with h 700 and i false scores 1, and with h 400 and i true scores 600. An
        // empty array gives null.
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = style and 2 != 0
        var best: O.h_2? = null
        var bestScore = Int.MAX_VALUE
        val candidates = fonts
        val count = fonts.size

        // Lower score is a closer match in weight and italic style.
        for(index in 0 until count) {
            val font = candidates[index]
            val score = Math.abs(styleExtractor.h(font) - weight) * 2 + if (styleExtractor.i(
                    font
                ) == italic
            ) 0 else 1
            // The strict comparison keeps the earlier font when scores tie.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }

        return best
    }

}
