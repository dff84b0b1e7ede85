/*
 * Wraps the list of app suggestions held under the JSON key apps.
 */
package com.eldavia.autopaste.models.ads

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppSuggestions(
    val apps: List<AppSuggestion>
)
