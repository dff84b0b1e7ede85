/*
 * Reads and writes AppSuggestions as a JSON object with a single required apps array. Each element
 * is handled by the adapter Moshi resolves for List<AppSuggestion>. Unknown keys are skipped, and
 * an absent or null apps key throws.
 */
package com.eldavia.autopaste.models.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class AppSuggestionsJsonAdapter(moshi: Moshi) : JsonAdapter<AppSuggestions>() {
  /**
   * With a single name here, selectName returns 0 for apps and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apps")

  private val listOfAppSuggestionAdapter: JsonAdapter<List<AppSuggestion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AppSuggestion::class.java), emptySet(), "apps")

  override fun fromJson(reader: JsonReader): AppSuggestions {
    var apps: List<AppSuggestion>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          apps = listOfAppSuggestionAdapter.fromJson(reader)
          if (apps == null) {
            throw Util.unexpectedNull("apps", "apps", reader)
          }
        }
      }
    }
    reader.endObject()
    // Reached only when apps never appeared, because an explicit null was already rejected inside
    // the loop.
    if (apps == null) {
      throw Util.missingProperty("apps", "apps", reader)
    }
    return AppSuggestions(
        apps = apps
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppSuggestions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apps")
    listOfAppSuggestionAdapter.toJson(writer, value_.apps)
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 36 equals 21 for "GeneratedJsonAdapter(", plus 14 for "AppSuggestions", plus 1
    // for ")".
    return buildString(36) {
      append("GeneratedJsonAdapter(")
      append("AppSuggestions")
      append(')')
    }
  }
}
