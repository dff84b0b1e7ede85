/*
 * Wraps the list of SocialLink entries that Gson reads from the socialLinks key.
 */
package com.eldavia.autopaste.models.social_link

import com.google.gson.annotations.SerializedName

data class SocialLinks(
  @SerializedName("socialLinks") val socialLinks: List<SocialLink>
)
