/*
 * Serializes a value to JSON with the given TypeAdapter and returns it as a UTF-8 request body
 * labelled application/json, built through an in-memory Buffer.
 */
package app.net.gson

import app.bytes.Buffer
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import converter.Converter
import httpclient.MediaType
import httpclient.RequestBodyContent
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import media.MediaTypes
import streams.BufferOutputStream

class GsonRequestBodyConverter(
    val gson: Gson,
    val adapter: TypeAdapter<Any?>,
) : Converter<Any?, RequestBodyContent> {
    override fun convert(value: Any?): RequestBodyContent {
        val buffer = Buffer()
        val writer = OutputStreamWriter(BufferOutputStream(buffer), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter closes the wrapped stream writer, which flushes its pending
        // characters into the buffer; this must happen before the bytes are read out.
        jsonWriter.close()
        return RequestBodyContent(MEDIA_TYPE, buffer.readByteString(buffer.size))
    }

    companion object {
        val MEDIA_TYPE: MediaType = MediaTypes.parse("application/json; charset=UTF-8")
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
