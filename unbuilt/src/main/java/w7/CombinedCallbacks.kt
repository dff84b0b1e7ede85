/*
 * Implements several unrelated callback interfaces in one class that keeps no state of its own,
 * next to static helpers. The encoder a reads values through its context, packs them four at a
 * time with encodeToCodewords into the context's codeword builder, and at the end either packs the
 * leftovers with a marker or rewinds the position so the caller re-reads them. The logging
 * callbacks write install results under the ProfileInstaller tag. The factory methods build a new
 * object on each call. The companion adds a binary search over a newline-separated sorted byte
 * list, an m_2 builder that adds a random id, and a JSON builder for shared photos.
 */
package w7

import D4.f_2

import K1.J_2
import K1.n_2
import K1.v_2

import N6.S_2

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.facebook.h_2
import com.facebook.share.model.SharePhoto
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

import m0.A_2
import m0.m_2
import m0.u_2

import org.json.JSONException
import org.json.JSONObject

import r4.p_2

import v3.i_2

import w1.o_2

/**
 * Stateless implementations of several unrelated callback interfaces, with static helpers.
 */
class CombinedCallbacks : D4.c_2, SuccessContinuation<Void?, Boolean>, n_2, o6.a_2, p_2, v0.c_2, i_2 {

    /**
     * Encodes the remaining message in groups of four 6-bit values.
     */
    override fun a(context: D4.d_2) {
        // Holds values not yet packed; it is packed and emptied each time it reaches four.
        val buffer = StringBuilder()
        val message = context.d
        // context.f must be a StringBuilder or the cast throws; all packed characters are appended
        // to it.
        val codewords = context.f as StringBuilder
        while (context.b()) {
            // Each pass takes the value of context.a() and afterwards advances context.a by one,
            // so a full group of four moves it by four.
            val current = context.a()
            // Values 32..63 are kept and 64..94 are shifted down to 0..30, so each fits in 6 bits.
            // For example, 'A' (65) becomes 1.
            if (current in 32..63) {
                buffer.append(current.toChar())
            } else if (current in 64..94) {
                buffer.append((current - 64).toChar())
            } else {
                // Values outside 32..94 end the encoding with an exception once D1.h_2.k has been
                // called with them.
                D1.h_2.k(current.toChar())
                throw NullPointerException()
            }
            context.a++
            if (buffer.length < 4) {
                continue
            }
            // Every four buffered values become three output characters.
            codewords.append(encodeToCodewords(buffer))
            buffer.delete(0, 4)
            // The loop goes on only while D1.h_2.p returns 4 for the message at the new context.a;
            // on any other result it stops right after a pack, so the tail below sees only the
            // marker (count 1).
            if (D1.h_2.p(message, context.a, 4) != 4) {
                context.b = 0
                break
            }
        }
        // Unlatch marker
        buffer.append('\u001f')
        // The finally block resets context.b to 0 on every exit, including the early returns.
        try {
            val count = buffer.length
            if (count == 0) {
                return
            }
            // With a count of 1, only the marker is buffered. If the remaining input fits in at
            // most two spare codewords, the marker is not written.
            if (count == 1) {
                context.d(codewords.length)
                // available is (context.g as f_2).b minus the codewords already written, and
                // context.g must be an f_2 here; with b = 10 and 8 written, available is 2, so 2
                // remaining characters skip the marker.
                var available = (context.g as f_2).b - codewords.length
                val remaining = message.length - context.c - context.a
                // If more input remains than fits, context.d is called with one extra codeword and
                // available is recomputed from context.g.
                if (remaining > available) {
                    context.d(codewords.length + 1)
                    available = (context.g as f_2).b - codewords.length
                }
                if (remaining <= available && available <= 2) {
                    return
                }
            }
            // At most three leftover values plus the marker can be buffered.
            if (count > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            // The leftover count excludes the marker.
            val restChars = count - 1
            val encoded = encodeToCodewords(buffer)
            // Leftovers are handed back only when context.b() is false and at most two remain;
            // three leftovers and the marker always pack into three characters.
            var restInAscii = !context.b() && restChars <= 2
            if (restChars <= 2) {
                context.d(codewords.length + restChars)
                // If at least three codewords of capacity remain after the leftovers, they are
                // packed with the marker instead of being given back.
                if ((context.g as f_2).b - codewords.length >= 3) {
                    restInAscii = false
                    context.d(codewords.length + encoded.length)
                }
            }
            // Rewinding context.a makes the caller re-read the leftover characters under another
            // encoding.
            if (restInAscii) {
                context.g = null
                context.a -= restChars
            } else {
                // For leftovers 1 and 2 the buffer holds 1, 2 and the marker 31, and
                // encodeToCodewords gives 0x04, 0x27 and 0xC0, which are appended.
                codewords.append(encoded)
            }
        } finally {
            context.b = 0
        }
    }

    override fun c(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6 to 8 are logged as errors. For them, data must be a Throwable or null, or the
        // cast throws. Unlisted codes log an empty message.
        if (code != 6 && code != 7 && code != 8) {
            Log.d(TAG, message)
        } else {
            // With null data, codes 6 to 8 log the message without a stack trace.
            Log.e(TAG, message, data as Throwable?)
        }
    }

    /**
     * Each call returns a new empty map, so no two callers share state through it.
     */
    override fun construct(): Any = ConcurrentHashMap<Any, Any>()

    override fun d() {
        Log.d(TAG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * With a null provider, the first installed provider that offers SHA-512 is used; otherwise
     * the given provider must offer it or NoSuchAlgorithmException is thrown.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun e(provider: Provider?): Any =
        if (provider == null) MessageDigest.getInstance("SHA-512") else MessageDigest.getInstance("SHA-512", provider)

    /**
     * Each call creates a new single-thread executor and hands it to S_2 together with 2.
     */
    override fun get(): Any = S_2(Executors.newSingleThreadExecutor(), 2)

    /**
     * item must be a non-null O.h_2 or the cast throws; i reads d from the same type.
     */
    fun h(item: Any?): Int = (item as O.h_2).c

    fun i(item: Any?): Boolean = (item as O.h_2).d

    override fun j(enabled: Boolean) {
        // Registration is skipped when N1.a_2.a already holds o_2's class. A failure is handed to
        // N1.a_2.a together with that class.
        if (enabled && !N1.a_2.a.contains(o_2::class.java)) {
            try {
                val listener = w1.n_2()
                // The listener goes into v_2.d before v_2.c() runs, so it is already registered
                // during that call; a Throwable from either step is caught.
                v_2.d.add(listener)
                v_2.c()
            } catch (e: Throwable) {
                N1.a_2.a(o_2::class.java, e)
            }
        }
    }

    /**
     * The incoming result is ignored and the task always completes with true.
     */
    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)

    companion object {
        private const val TAG = "ProfileInstaller"

        /**
         * Binary search over the newline-separated, sorted entries in [bytes] for the labels
         * starting at [labelIndex], joined by dots. Returns the matching entry or null.
         */
        @JvmStatic
        fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high are byte offsets into bytes, not entry numbers; each probe moves back
            // from the midpoint to the start of the entry that contains it.
            var low = 0
            var high = bytes.size
            while (low < high) {
                var lineBreak = (low + high) / 2
                // This walks back from the midpoint to the previous newline, or to -1, which marks
                // the start of the first entry.
                while (lineBreak > -1 && bytes[lineBreak] != '\n'.code.toByte()) {
                    lineBreak--
                }
                val start = lineBreak + 1
                var entryLength = 1
                // Entries are assumed non-empty and newline-terminated. Without a final '\n' this
                // scan runs past the array.
                while (bytes[start + entryLength] != '\n'.code.toByte()) {
                    entryLength++
                }
                val end = start + entryLength
                // The length excludes the newline: an entry "co.uk\n" starting at 0 gives end 5
                // and length 5.
                val publicSuffixLength = end - start

                var currentLabelIndex = labelIndex
                var expectDot = false
                var currentLabelByteIndex = 0
                var byteIndex = 0
                var compareResult = 0
                // Walks the labels and the entry together until a byte differs, the entry ends or
                // the last label ends, and each of these exits by break.
                while (true) {
                    val byte0: Int
                    // A dot is compared between labels. Setting the label byte index to -1 makes
                    // the following increment land on 0.
                    if (expectDot) {
                        byte0 = '.'.code
                        expectDot = false
                    } else {
                        byte0 = labels[currentLabelIndex][currentLabelByteIndex].toInt() and 0xff
                    }
                    // Bytes are compared unsigned, which matches the sort order of the entries.
                    val byte1 = bytes[start + byteIndex].toInt() and 0xff
                    compareResult = byte0 - byte1
                    if (compareResult != 0) {
                        break
                    }
                    byteIndex++
                    currentLabelByteIndex++
                    if (byteIndex == publicSuffixLength) {
                        break
                    }
                    if (labels[currentLabelIndex].size != currentLabelByteIndex) {
                        continue
                    }
                    // The end of the last label also exits with compareResult 0 and can leave
                    // entry bytes unread for the length check below.
                    if (currentLabelIndex == labels.size - 1) {
                        break
                    }
                    currentLabelIndex++
                    expectDot = true
                    currentLabelByteIndex = -1
                }
                // A positive result searches after this entry and a negative one searches before
                // it.
                if (compareResult >= 0) {
                    // end + 1 skips this entry's newline, so the next probe lies in a later entry.
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    val publicSuffixBytesLeft = publicSuffixLength - byteIndex
                    var labelBytesLeft = labels[currentLabelIndex].size - currentLabelByteIndex
                    for (index in currentLabelIndex + 1 until labels.size) {
                        labelBytesLeft += labels[index].size
                    }
                    // If the prefixes are equal, the remaining lengths decide. For labels
                    // {"co","uk"} and entry "co.uk", both are 0, so the entry is returned.
                    if (labelBytesLeft >= publicSuffixBytesLeft) {
                        if (labelBytesLeft <= publicSuffixBytesLeft) {
                            return String(bytes, start, publicSuffixLength, StandardCharsets.UTF_8)
                        }
                        // Longer labels sort after the entry: for entry "co" and labels
                        // {"co","uk"}, 2 label bytes remain against 0, so the search moves past
                        // "co".
                        low = end + 1
                        continue
                    }
                }
                // A negative result, or an equal prefix with a longer entry, searches before this
                // entry: labels {"co"} against "co.uk" leave 0 bytes against 3.
                high = lineBreak
            }
            // Reached when low meets high with no exact match.
            return null
        }

        @JvmStatic
        fun createEntry(
            context: Context?,
            destination: A_2,
            arguments: Bundle?,
            hostLifecycleState: androidx.lifecycle.m_2,
            provider: u_2?,
        ): m_2 {
            // Each call gets a fresh random id.
            val id = UUID.randomUUID().toString()
            // Two calls with the same arguments still give entries with different ids; the last
            // argument is always null here.
            return m_2(context, destination, arguments, hostLifecycleState, provider, id, null)
        }

        /**
         * Packs up to four 6-bit values into up to three characters.
         */
        @JvmStatic
        fun encodeToCodewords(buffer: StringBuilder): String {
            val length = buffer.length
            if (length == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            // The value is c0<<18 | c1<<12 | c2<<6 | c3, with missing values taken as 0. For
            // example, 1,2,3,4 gives 0x420C4, which produces the chars 0x04, 0x20 and 0xC4.
            val value = (buffer[0].code shl 18) +
                ((if (length >= 2) buffer[1].code else 0) shl 12) +
                ((if (length >= 3) buffer[2].code else 0) shl 6) +
                (if (length >= 4) buffer[3].code else 0)
            // Masking each shifted part to 8 bits loses nothing while every value is at most 63,
            // since four 6-bit values fill exactly 24 bits.
            val first = ((value shr 16) and 0xff).toChar()
            val second = ((value shr 8) and 0xff).toChar()
            val third = (value and 0xff).toChar()
            val result = StringBuilder(3)
            result.append(first)
            // Lengths 1, 2, 3 and 4 produce 1, 2, 3 and 3 characters.
            if (length >= 2) {
                result.append(second)
            }
            if (length >= 3) {
                result.append(third)
            }
            return result.toString()
        }

        @JvmStatic
        fun photoToJson(photo: SharePhoto): JSONObject {
            val url = photo.d
            // Photos whose URL fails J_2.u are rejected before any JSON is built.
            if (!J_2.u(url)) {
                throw h_2("Only web images may be used in OG objects shared via the web dialog")
            }
            // Only the url key is set; nothing else from the photo reaches the JSON.
            val json = JSONObject()
            try {
                json.put("url", url.toString())
                return json
            } catch (e: JSONException) {
                // A JSONException from put is rethrown as h_2 with the cause attached, so both
                // failure paths raise h_2.
                throw h_2("Unable to attach images", e)
            }
        }
    }
}
