/*
 * Converts AppSuggestion objects to and from JSON objects whose keys differ from the property
 * names; for example, iOSAppName maps to name and adVideoURLs maps to adsVideos. fromJson reads
 * the object once and matches each key by its index in the options table. It hands each value to
 * one of three child adapters, which are resolved from the Moshi instance at construction. toJson
 * writes the same seven keys in a fixed order. Six properties must be present and non-null, and
 * only androidPackageName may be absent or null.
 */
package com.eldavia.autopaste.models.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class AppSuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<AppSuggestion>() {
  /**
   * The when branches in fromJson depend on these positions, because selectName returns the index
   * of the matched key: 0 is iOSAppName and 6 is adVideoURLs, so reordering this list changes
   * which property each value fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iOSAppName", "iconURL", "title", "subtitle",
      "androidPackageName", "URLScheme", "adVideoURLs")

  /**
   * Shared by the five required string properties; a JSON null comes back as null, and fromJson
   * turns that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Same String type as stringAdapter, but typed nullable so packageName can hold null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "packageName")

  /**
   * Built as a parameterized List<AdVideo> type so Moshi resolves an adapter for the element type
   * as well.
   */
  private val listOfAdVideoAdapter: JsonAdapter<List<AdVideo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdVideo::class.java), emptySet(), "adsVideos")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): AppSuggestion {
    // Every property starts null, so a null after the loop means its key never appeared.
    var name: String? = null
    var icon: String? = null
    var title: String? = null
    var subtitle: String? = null
    var packageName: String? = null
    var urlScheme: String? = null
    var adsVideos: List<AdVideo>? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their whole value, nested objects and arrays
          // included, so extra fields do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          // A key that is present with a JSON null is rejected here with unexpectedNull, which is
          // a different error from the missing-key check after the loop.
          if (name == null) {
            throw Util.unexpectedNull("name", "iOSAppName", reader)
          }
        }
        1 -> {
          icon = stringAdapter.fromJson(reader)
          if (icon == null) {
            throw Util.unexpectedNull("icon", "iconURL", reader)
          }
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        3 -> {
          subtitle = stringAdapter.fromJson(reader)
          if (subtitle == null) {
            throw Util.unexpectedNull("subtitle", "subtitle", reader)
          }
        }
        // Not checked, so androidPackageName may be null or left out, and packageName then stays
        // null.
        4 -> packageName = nullableStringAdapter.fromJson(reader)
        5 -> {
          urlScheme = stringAdapter.fromJson(reader)
          if (urlScheme == null) {
            throw Util.unexpectedNull("urlScheme", "URLScheme", reader)
          }
        }
        6 -> {
          adsVideos = listOfAdVideoAdapter.fromJson(reader)
          if (adsVideos == null) {
            throw Util.unexpectedNull("adsVideos", "adVideoURLs", reader)
          }
        }
      }
    }
    reader.endObject()
    // Checks run in this order, so for {"title":"x"} the error names name/iOSAppName first.
    if (name == null) {
      throw Util.missingProperty("name", "iOSAppName", reader)
    }
    if (icon == null) {
      throw Util.missingProperty("icon", "iconURL", reader)
    }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    if (subtitle == null) {
      throw Util.missingProperty("subtitle", "subtitle", reader)
    }
    if (urlScheme == null) {
      throw Util.missingProperty("urlScheme", "URLScheme", reader)
    }
    if (adsVideos == null) {
      throw Util.missingProperty("adsVideos", "adVideoURLs", reader)
    }
    return AppSuggestion(
        name = name,
        icon = icon,
        title = title,
        subtitle = subtitle,
        packageName = packageName,
        urlScheme = urlScheme,
        adsVideos = adsVideos
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppSuggestion?) {
    if (value_ == null) {
      // A null AppSuggestion is refused; callers that need nullable values must wrap the adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iOSAppName")
    stringAdapter.toJson(writer, value_.name)
    writer.name("iconURL")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("androidPackageName")
    // packageName is handed to the nullable adapter even when it is null.
    nullableStringAdapter.toJson(writer, value_.packageName)
    writer.name("URLScheme")
    stringAdapter.toJson(writer, value_.urlScheme)
    writer.name("adVideoURLs")
    listOfAdVideoAdapter.toJson(writer, value_.adsVideos)
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 35 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", plus 13
    // for "AppSuggestion", plus 1 for ")".
    return buildString(35) {
      append("GeneratedJsonAdapter(")
      append("AppSuggestion")
      append(')')
    }
  }
}
