/*
 * Reads text from readers either whole or line by line, with readLines sending each line through
 * forEachLine into a LineCollector, while closeFinally closes a resource without hiding an earlier
 * failure.
 */
package app.io

import java.io.BufferedReader
import java.io.Closeable
import java.io.Reader
import java.io.StringWriter

// Closes the closeable; a failure while closing is attached to [cause] when there is one.
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    if (closeable != null) {
        if (cause == null) {
            // With no earlier failure, an error from close propagates to the caller.
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

fun forEachLine(reader: BufferedReader, action: (String) -> Unit) {
    // useLines closes the reader after the last line, even when action throws.
    reader.useLines { lines -> lines.forEach(action) }
}

fun readText(reader: Reader): String {
    val writer = StringWriter()
    val buffer = CharArray(DEFAULT_BUFFER_SIZE)
    // The loop ends only when read returns -1 at end of stream.
    var read = reader.read(buffer)
    while (read >= 0) {
        writer.write(buffer, 0, read)
        read = reader.read(buffer)
    }
    return writer.toString()
}

fun readLines(reader: BufferedReader): ArrayList<String> {
    val result = ArrayList<String>()
    forEachLine(reader, LineCollector(result))
    return result
}
