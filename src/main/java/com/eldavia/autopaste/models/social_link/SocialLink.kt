/*
 * Holds a social account's type and username, which Gson maps from the keys of the same names.
 */
package com.eldavia.autopaste.models.social_link

import com.google.gson.annotations.SerializedName

data class SocialLink(
  @SerializedName("type") val type: String,
  @SerializedName("username") val username: String
)
