package com.eldavia.autopaste.models.social_link

import q4.c_2

/**
 * Unlike AppSuggestions, this class has no JsonClass annotation.
 */
data class SocialLinks(
  @c_2("socialLinks") val socialLinks: List<SocialLink>
)
