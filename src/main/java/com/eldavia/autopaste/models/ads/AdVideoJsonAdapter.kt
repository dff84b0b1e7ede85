/*
 * Reads and writes AdVideo as a JSON object with the keys videoID and videoURL. Both values are
 * parsed with the String adapter that Moshi provides. Reading needs both keys present and
 * non-null, and any other key is skipped. Writing always emits both keys, in a fixed order.
 */
package com.eldavia.autopaste.models.ads

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdVideoJsonAdapter(moshi: Moshi) : JsonAdapter<AdVideo>() {

    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>

    init {
        // The order here sets the indices that selectName returns: 0 is videoID and 1 is videoURL.
        options = JsonReader.Options.of("videoID", "videoURL")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "uid")
    }

    override fun fromJson(reader: JsonReader): AdVideo {
        reader.beginObject()
        var uid: String? = null
        var url: String? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once. A repeated key simply overwrites the
                // earlier value.
                0 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "videoID", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "videoURL", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which becomes a missingProperty error
        // naming both the property and the JSON key.
        return AdVideo(
                uid = uid ?: throw Util.missingProperty("uid", "videoID", reader),
                url = url ?: throw Util.missingProperty("url", "videoURL", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdVideo?) {
        if (value_ === null) {
            // A null AdVideo is rejected, because this adapter writes only non-null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoID")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("videoURL")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdVideo)"
    }
}
