/*
 * Holds an event name and a count, which Gson reads from the event_name and n_time keys.
 */
package com.eldavia.autopaste.models.social_link

import com.google.gson.annotations.SerializedName

data class SocialEvent(
  @SerializedName("event_name") val eventName: String,
  @SerializedName("n_time") val nTime: Int,
)
