package com.eldavia.autopaste.models.social_link

import q4.c_2

/**
 * The annotation strings are snake_case and the properties camelCase; keep both in step.
 */
data class SocialEvent(
  @c_2("event_name") val eventName: String,
  @c_2("n_time") val nTime: Int,
)
