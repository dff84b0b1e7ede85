/*
 * Groups unrelated helpers: a trie encoder that turns a set of byte strings into an int array for
 * ByteStringOptions, an emoji font config builder, a TLS name parser and a codeless analytics
 * event sender. buildOptions sorts and prunes the options, then calls buildTrie. buildTrie writes
 * each node into a Buffer and recurses for its children, placing each child's ints after its
 * parent and referring to the child by a negated int position. createEmojiConfig relies on
 * queryDeviceProvider to find a provider and returns null when none is found. logCodelessEvent
 * checks ErrorReporter.crashingObjects before doing any work and routes caught failures to
 * ErrorReporter.handleThrowable.
 */
package app.emoji

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.emoji2.text.DefaultEmojiCompatConfigHelper_API28
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.FontRequestMetadataLoader
import app.bytes.Buffer
import app.bytes.ByteString
import app.bytes.ByteStringOptions
import app.events.PriceUtils
import codeless.EventBinding
import com.facebook.FacebookSdk
import crashshield.ErrorReporter
import emojicompat.DefaultEmojiCompatConfigHelper
import httpclient.TlsVersion
import java.util.Collections
import kotlin.math.min

object EmojiTlsUtils {

    // Writes the trie node for byteStrings[fromIndex, toIndex) to result; child nodes follow it.
    fun buildTrie(
        rootIndex: Long,
        result: Buffer,
        immediateBytes: Int,
        byteStrings: ArrayList<ByteString>,
        fromIndex: Int,
        toIndex: Int,
        indexes: ArrayList<Int>
    ) {
        // The range must hold at least one string, and each string in it must be at least
        // immediateBytes long, because parent nodes have already matched that many leading bytes.
        if (!(fromIndex < toIndex)) {
            throw IllegalArgumentException("Failed requirement.".toString())
        }
        for (i in fromIndex until toIndex) {
            if (!(byteStrings[i].size >= immediateBytes)) {
                throw IllegalArgumentException("Failed requirement.".toString())
            }
        }
        var from = fromIndex
        var to = toIndex
        var first = byteStrings[from]
        var result2 = byteStrings[to - 1]

        var selectChoiceWithPrefix = -1
        // byteStrings is sorted, so a string that ends exactly at the matched prefix comes first
        // in the range. Its option index becomes this node's match-on-prefix value and the string
        // is dropped from the range; otherwise that value stays -1.
        if (immediateBytes == first.size) {
            selectChoiceWithPrefix = indexes[from]
            from += 1
            first = byteStrings[from]
        }

        // Because the range is sorted, comparing the next byte of the first and last strings shows
        // whether all strings agree on it. Equal bytes lead to a prefix node, and different bytes
        // lead to a select node.
        val scanByteIntVal: Int = first.getByte(immediateBytes).toInt() and 255
        val scanByteIntVal2: Int = result2.getByte(immediateBytes).toInt() and 255

        if (scanByteIntVal != scanByteIntVal2) {
            // Counts the distinct next bytes by counting changes between neighbours; for next
            // bytes a, a, b, c this gives 3.
            var rangeCount = 1
            for (i in from + 1 until to) {
                if (byteStrings[i - 1].getByte(immediateBytes).toInt() and 255 != byteStrings[i].getByte(immediateBytes).toInt() and 255) rangeCount++
            }

            // This is the int position where this node's children start: the node's own offset
            // plus its two header ints, rangeCount bytes and rangeCount child references. For the
            // strings "a" and "b" at depth 0 with an empty result, this is 0 + 2 + 4 + 0 = 6.
            val longSize = rootIndex + 2 + (rangeCount * 2) + (result.size / 4)

            // A select node is laid out as the count, the match-on-prefix index, the sorted
            // distinct bytes, and then one reference per byte.
            result.writeInt(rangeCount)
            result.writeInt(selectChoiceWithPrefix)

            for (i in from until toIndex) {
                val scanByte = byteStrings[i].getByte(immediateBytes).toInt() and 255
                if (i == from || scanByte != (byteStrings[i - 1].getByte(immediateBytes).toInt() and 255)) {
                    result.writeInt(scanByte)
                }
            }

            val trieBytes = Buffer()
            var i = from
            // Walks runs of strings that share the same next byte; rangeEnd stops at the first
            // string whose byte differs.
            while (i < toIndex) {
                val scanByte = byteStrings[i].getByte(immediateBytes).toInt() and 255
                var rangeEnd = i + 1
                for (j in rangeEnd until toIndex) {
                    if (byteStrings[j].getByte(immediateBytes).toInt() and 255 != scanByte) {
                        break
                    }
                    rangeEnd++
                }

                // A run of one string that ends right after this byte is a leaf, stored as its
                // non-negative option index. Any other run gets a child node in trieBytes,
                // referenced by its negated int position so readers can tell references from
                // indexes.
                if (i + 1 == rangeEnd && immediateBytes + 1 == byteStrings.get(i)
                        .size
                ) {
                    result.writeInt(indexes[i])
                } else {
                    result.writeInt((trieBytes.size / 4 + longSize).toInt() * -1)
                    buildTrie(
                        longSize,
                        trieBytes,
                        immediateBytes + 1,
                        byteStrings,
                        i,
                        rangeEnd,
                        indexes
                    )
                }
                i = rangeEnd
            }

            // Children are written after the whole select node, which is why longSize counted the
            // node's full length.
            result.writeAll(trieBytes)
        } else {
            // All byte strings in the range share a prefix; measure its length.
            val rangeEnd = min(first.size, result2.size)
            // Since the range is sorted, the bytes shared by the first and last strings are shared
            // by all of them; for "abc" and "abd" at depth 0, itr ends at 2.
            var itr = 0
            for (i in immediateBytes until rangeEnd) {
                if (first.getByte(i) != result2.getByte(i)) {
                    break
                }
                itr++
            }

            // The child position is the node offset plus two header ints, itr prefix bytes and the
            // single reference that follows them.
            val longSize: Long = rootIndex + 2 + itr + (result.size / 4) + 1

            // A prefix node is laid out as the negated prefix length, the match-on-prefix index,
            // the prefix bytes, and then one reference or leaf index. For "abc" and "abd" this
            // writes -2, -1, a, b and then a reference.
            result.writeInt(itr * -1)
            result.writeInt(selectChoiceWithPrefix)

            for (i in immediateBytes until immediateBytes + itr) {
                result.writeInt(first.getByte(i).toInt() and 255)
            }
            // If more than one string is left, the shared prefix leads to another node, built at
            // depth immediateBytes + itr over the same range. A single string must end exactly
            // after the prefix and is stored as a leaf; anything else fails the check.
            if (from + 1 != toIndex) {
                val trieBytes = Buffer()
                result.writeInt((trieBytes.size / 4 + longSize).toInt() * -1)
                buildTrie(
                    longSize,
                    trieBytes,
                    immediateBytes + itr,
                    byteStrings,
                    from,
                    to,
                    indexes
                )
                result.writeAll(trieBytes)
            } else if (immediateBytes + itr == byteStrings[from].size) {
                result.writeInt(indexes[from])
            } else {
                throw IllegalStateException("Check failed.".toString())
            }
        }
    }

    fun tintDrawable(drawable: Drawable, color: Int) {
        DrawableCompat.setTint(drawable, color)
    }

    fun createEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
        // On SDK 28 and later, the API 28 helper reads the provider's signing signatures.
        val resolver: DefaultEmojiCompatConfigHelper = if (Build.VERSION.SDK_INT >= 28) {
            DefaultEmojiCompatConfigHelper_API28()
        } else {
            DefaultEmojiCompatConfigHelper()
        }
        val packageManager = context.packageManager
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
        // With no matching provider there is no font request, so the caller gets null instead of a
        // config.
        val fontRequest = queryDeviceProvider(packageManager, resolver)
        return if (fontRequest != null) {
            FontRequestEmojiCompatConfig(FontRequestMetadataLoader(context, fontRequest))
        } else {
            null
        }
    }

    fun checkNotNullProvision(provision: Any?) {
        // Rejects a null provision with a NullPointerException; any non-null value passes without
        // effect.
        if (provision == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    /**
     * Builds a font request for the first system provider that handles the emoji font action.
     * @param packageManager used to find the provider
     * @param resolver reads the provider's signatures
     * @return the request, or null if no provider was found or its package is gone
     */
    private fun queryDeviceProvider(
        packageManager: PackageManager,
        resolver: DefaultEmojiCompatConfigHelper
    ): FontRequest? {
        var providerInfo: ProviderInfo? = null
        for (resolveInfo in packageManager.queryIntentContentProviders(
            Intent(
                "androidx.content.action.LOAD_EMOJI_FONT"
            ), 0
        )) {
            // Entries without provider info are skipped rather than ending the search.
            val info = resolveInfo.providerInfo ?: continue
            val applicationInfo = info.applicationInfo
            if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                providerInfo = info
                break
            }
        }
        if (providerInfo == null) {
            return null
        }
        return try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            val signatures = resolver.getSigningSignatures(packageManager, packageName)
            // Each signature becomes one byte array, and the list is wrapped in a single-element
            // list, so the request carries one certificate set.
            val certificates = ArrayList<ByteArray>()
            for (signature in signatures) {
                certificates.add(signature.toByteArray())
            }
            FontRequest(
                authority,
                packageName,
                "emojicompat-emoji-font",
                Collections.singletonList(certificates)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    }

    fun parseTlsVersion(javaName: String): TlsVersion {
        // Accepts only these five exact Java protocol names; any other string, including the same
        // name in different casing, throws IllegalArgumentException.
        return when (javaName) {
            "SSLv3" -> TlsVersion.SSL_3_0
            "TLSv1" -> TlsVersion.TLS_1_0
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.3" -> TlsVersion.TLS_1_3
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }
    }

    fun logCodelessEvent(
        codelessEvent: EventBinding,
        rootView: View?,
        hostView: View?
    ) {
        // Skips all work once ErrorReporter has listed this object in crashingObjects.
        if (ErrorReporter.crashingObjects.contains(EmojiTlsUtils::class.java)) {
            return
        }
        try {
            val str = codelessEvent.eventName
            val bundle = CodelessMatcher.getParameters(codelessEvent, rootView, hostView)
            // Enrichment has its own try block, so a failure while normalizing _valueToSum is
            // reported and the event is still sent. In that case the bundle lacks the
            // _is_fb_codeless marker.
            if (!ErrorReporter.crashingObjects.contains(EmojiTlsUtils::class.java)) {
                try {
                    val valueToSum = bundle.getString("_valueToSum")
                    if (valueToSum != null) {
                        // _valueToSum arrives as text and is replaced by the normalized double
                        // under the same key.
                        bundle.putDouble("_valueToSum", PriceUtils.normalizePrice(valueToSum))
                    }
                    bundle.putString("_is_fb_codeless", "1")
                } catch (th: Throwable) {
                    ErrorReporter.handleThrowable(
                        EmojiTlsUtils::class.java,
                        th
                    )
                }
            }
            // Hands the event name and bundle to the FacebookSdk executor as a SendEventTask.
            FacebookSdk.getExecutor().execute(SendEventTask(str, 0, bundle))
        } catch (th2: Throwable) {
            ErrorReporter.handleThrowable(
                EmojiTlsUtils::class.java,
                th2
            )
        }
    }

    fun buildOptions(vararg byteStrings: ByteString): ByteStringOptions {
        // With no options, returns an empty option array and a fixed two-int trie.
        if (byteStrings.size == 0) {
            return ByteStringOptions(arrayOf<ByteString>(), intArrayOf(0, -1))
        }
        // Sorting a copy lets byteStrings keep the caller's order for the returned options.
        val sortedByteStrings = byteStrings.toMutableList()
        if (sortedByteStrings.size > 1) {
            sortedByteStrings.sort()
        }
        // permutation maps each sorted position to the option's original index: every slot starts
        // at -1 and is filled by binary search. For the options ["b", "a"], sorting gives ["a",
        // "b"] and permutation [1, 0].
        val indexes = byteStrings.map { -1 }.toTypedArray()
        val permutation = mutableListOf(*indexes)
        var index = 0
        for (term in byteStrings) {
            val i = index + 1
            permutation[sortedByteStrings.binarySearch(term)] = index
            index = i
        }

        // Sorting puts an empty string first if one is present, so checking element 0 rejects it
        // for the whole set.
        if (sortedByteStrings.get(0).size > 0) {
            var i = 0
            // For each string, later strings that start with it are examined. An identical string
            // throws, and a longer one that comes after the prefix in caller order is removed,
            // because the prefix would always match first.
            while (i < sortedByteStrings.size) {
                val prefix = sortedByteStrings.get(i)
                var j = i + 1
                while (j < sortedByteStrings.size) {
                    val candidate: ByteString = sortedByteStrings.get(j)
                    if (!candidate.startsWith(prefix, prefix.size)) {
                        break
                    }
                    if (candidate.size == prefix.size) {
                        throw IllegalArgumentException("duplicate option: " + candidate)
                    }
                    // For the options ["a", "ab"], permutation is [0, 1], so "ab" is removed; for
                    // ["ab", "a"] it is [1, 0], so "ab" stays.
                    if (permutation.get(j) > permutation.get(i)) {
                        // Removing at j leaves j pointing at the next candidate, so j only
                        // advances when a string is kept.
                        sortedByteStrings.removeAt(j)
                        permutation.removeAt(j)
                    } else {
                        j++
                    }
                }
                i++
            }

            val trieBytes = Buffer()
            // The root node starts at int position 0 at depth 0 and covers the whole pruned list.
            buildTrie(
                0,
                trieBytes,
                0,
                sortedByteStrings as ArrayList<ByteString>,
                0,
                sortedByteStrings.size,
                permutation as ArrayList<Int>
            )

            // The Buffer holds whole ints, so its byte size divided by 4 gives the trie length,
            // and the ints are read back in write order.
            val trie = IntArray(
                (trieBytes.size / 4).toInt()
            )
            for (index in trie.indices) {
                trie[index] = trieBytes.readInt()
            }
            // The options keep every caller string in caller order, pruned ones included, and the
            // trie's leaf values index into this array.
            return ByteStringOptions(arrayOf(*byteStrings), trie)
        } else {
            throw IllegalArgumentException("the empty byte string is not a supported option")
        }
    }
}
