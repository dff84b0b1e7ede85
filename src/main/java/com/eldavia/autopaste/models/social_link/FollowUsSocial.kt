/*
 * Models four follow-us entries, and each subclass pairs a SocialLink with fixed string, logo and
 * background resource IDs passed to the sealed base. Because the class is sealed, a when over it
 * can be exhaustive across Instagram, TikTok, Twitter and Snapchat.
 */
package com.eldavia.autopaste.models.social_link

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.eldavia.autopaste.R

sealed class FollowUsSocial(
  open val link: SocialLink,
  @StringRes val text: Int,
  @DrawableRes val logo: Int,
  @DrawableRes val background: Int
) {
  /**
   * Declaring link as an override val makes it the data class's only constructor property, so
   * equals, hashCode and copy use link alone and never compare the fixed resource IDs.
   */
  data class Instagram(
    override val link: SocialLink,
  ): FollowUsSocial(
    link,
    R.string.follow_us_instagram,
    R.drawable.instagram_logo,
    R.drawable.instagram_background
  )

  data class TikTok(
    override val link: SocialLink,
  ): FollowUsSocial(
    link,
    R.string.follow_us_tiktok,
    R.drawable.tiktok_logo,
    R.drawable.tiktok_background
  )

  data class Twitter(
    override val link: SocialLink
  ): FollowUsSocial(
    link,
    R.string.follow_us_twitter,
    R.drawable.twitter_logo,
    R.drawable.twitter_background
  )

  data class Snapchat(
    override val link: SocialLink
  ): FollowUsSocial(
    link,
    R.string.follow_us_snapchat,
    R.drawable.snapchat_logo,
    R.drawable.snapchat_background
  )
}
