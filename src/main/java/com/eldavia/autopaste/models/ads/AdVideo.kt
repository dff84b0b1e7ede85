/*
 * Holds one ad video, read from JSON keys videoID and videoURL, both required.
 */
package com.eldavia.autopaste.models.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdVideo(
        @Json(name = "videoID")
        val uid: String,
        @Json(name = "videoURL")
        val url: String
)
