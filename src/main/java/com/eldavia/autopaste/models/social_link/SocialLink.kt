package com.eldavia.autopaste.models.social_link

import q4.c_2

/**
 * As a data class, two links with the same type and username are equal.
 */
data class SocialLink(
  @c_2("type") val type: String,
  @c_2("username") val username: String
)
