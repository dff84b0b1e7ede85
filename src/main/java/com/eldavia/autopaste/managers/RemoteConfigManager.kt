/*
 * Reads app settings from Firebase Remote Config and turns each stored string into a typed value:
 * Gson-parsed event objects and lists, integers, plain strings or a boolean. Every accessor goes
 * through getRemoteConfig, which reapplies the one-hour minimum fetch interval and the bundled XML
 * defaults on the shared instance before reading. initialize fetches and then activates, reporting
 * the outcome to a RemoteConfigListener; reads made before activation finishes see whatever values
 * are already active, or the defaults. Bad or unparsable values fall back to null, an empty list
 * or a fixed integer per key instead of throwing.
 */
package com.eldavia.autopaste.managers

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.eldavia.autopaste.R
import com.eldavia.autopaste.models.ads.AdVideoEvent
import com.eldavia.autopaste.models.social_link.FollowUsSocial
import com.eldavia.autopaste.models.social_link.SocialEvent
import com.eldavia.autopaste.models.social_link.SocialLinks

object RemoteConfigManager {

    /**
     * Returns the process-wide Firebase instance; the two setters return tasks that are not
     * awaited, so each call only starts applying the settings and defaults.
     */
    private fun getRemoteConfig(): FirebaseRemoteConfig {

        val remoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60 * 60) // 1 hour
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        return remoteConfig
    }

    fun clubCrossPromoEvent(): SocialEvent? {

        val jString = getRemoteConfig().getString("club_cross_promo_event")

        val gson = GsonBuilder().create()
        val jType = object : TypeToken<SocialEvent?>() {}.type
        // Malformed JSON or a type mismatch is caught and becomes null, so callers must handle a
        // missing event.
        return try {
            gson.fromJson(jString, jType)
        } catch (e: Exception) {
            null
        }
    }

    fun followSocialEvent(): SocialEvent? {

        val jString = getRemoteConfig().getString("follow_social_event")

        val gson = GsonBuilder().create()
        val jType = object : TypeToken<SocialEvent?>() {}.type
        return try {
            gson.fromJson(jString, jType)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Activation is chained inside the fetch success listener, so freshly fetched values go live
     * only after a successful fetch; a failure at either step reaches initializeFailed with that
     * step's exception, and initializeSuccess fires only after activation succeeds.
     */
    fun initialize(listener: RemoteConfigListener) {
        getRemoteConfig()
            .fetch()
            .addOnSuccessListener {
                getRemoteConfig()
                    .activate()
                    .addOnSuccessListener {
                        listener.initializeSuccess()
                    }
                    .addOnFailureListener { exception ->
                        listener.initializeFailed(exception)
                    }
            }
            .addOnFailureListener { exception ->
                listener.initializeFailed(exception)
            }
    }

    fun interstitialVideoEvent(): AdVideoEvent? {

        val jString = getRemoteConfig().getString("interstitial_video_event")

        val gson = GsonBuilder().create()
        val jType = object : TypeToken<AdVideoEvent?>() {}.type
        return try {
            gson.fromJson(jString, jType)
        } catch (e: Exception) {
            null
        }
    }

    fun promoCodes(): List<String> {

        val jString = getRemoteConfig().getString("promo_codes")

        val gson = GsonBuilder().create()
        val jType = object : TypeToken<List<String>?>() {}.type
        return try {
            // fromJson can itself yield null, so the elvis turns that into an empty list as well
            // as the catch does.
            val res = gson.fromJson<List<String>>(jString, jType) ?: emptyList()
            res
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun socialLinksForInterstitial(): List<FollowUsSocial> {
        val jString = getRemoteConfig().getString("social_links_for_interstitial")

        val gson = GsonBuilder().create()
        val jType = object : TypeToken<SocialLinks?>() {}.type
        return try {
            val res: SocialLinks? = gson.fromJson<SocialLinks>(jString, jType)
            val unwrappedLinks = res?.socialLinks ?: emptyList()
            // Entries with a blank username or a type outside the four listed are dropped, and
            // type matching is case-sensitive; for example twitter/"a", facebook/"b" and tiktok/"
            // " give a single Twitter item.
            unwrappedLinks.mapNotNull { socialLink ->
                if (socialLink.username.isNotBlank()) {
                    when (socialLink.type) {
                        "twitter" -> FollowUsSocial.Twitter(socialLink)
                        "tiktok" -> FollowUsSocial.TikTok(socialLink)
                        "snapchat" -> FollowUsSocial.Snapchat(socialLink)
                        "instagram" -> FollowUsSocial.Instagram(socialLink)
                        else -> null
                    }
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun clubCrossPromoLink(): String {

        return getRemoteConfig().getString("club_cross_promo_link")
    }

    /**
     * Integer accessors share one pattern: a value that toInt cannot parse raises
     * NumberFormatException and the per-key fallback is returned, here 0.
     */
    fun freeDailyItem(): Int {
        return try {
            getRemoteConfig().getString("daily_free_items_count_android").toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    /**
     * The fallback 3 applies only when the stored string is not a valid integer; otherwise the
     * configured or XML default value wins.
     */
    fun freeDaysAdKeyboard(): Int {
        return try {
            getRemoteConfig().getString("free_days_ad_keyboard").toInt()
        } catch (e: NumberFormatException) {
            3
        }
    }

    fun freeUnlockedAdItems(): Int {
        return try {
            getRemoteConfig().getString("free_unlocked_ad_items").toInt()
        } catch (e: NumberFormatException) {
            5
        }
    }

    fun freeUnlockedItems(): Int {
        return try {
            getRemoteConfig().getString("free_unlocked_items").toInt()
        } catch (e: NumberFormatException) {
            3
        }
    }

    fun hoursToEnableAds(): Int {
        return try {
            getRemoteConfig().getString("hours_to_enable_ads").toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    /**
     * "7" yields 7, while "7.5" or "seven" fail toInt and yield the fallback 5.
     */
    fun interstitialCloseDelay(): Int {
        return try {
            getRemoteConfig().getString("interstitial_close_btn_appearing_delay").toInt()
        } catch (e: NumberFormatException) {
            5
        }
    }

    fun interstitialVideoType(): String {
        return getRemoteConfig().getString("interstitial_video_type")
    }

    fun originalFreeDaysUsingKeyboard(): Int {
        return try {
            getRemoteConfig().getString("original_free_days_using_keyboard").toInt()
        } catch (e: NumberFormatException) {
            1
        }
    }

    fun showInterstitialVideo(): Boolean {

        return getRemoteConfig().getBoolean("show_interstitial_video")
    }

    fun subscriptionPlan(): String {
        return getRemoteConfig().getString("subscription_plan_android")
    }

    fun subscriptionScreen(): Int {
        return try {
            getRemoteConfig().getString("subscription_screen").toInt()
        } catch (e: NumberFormatException) {
            1
        }
    }

    /**
     * Callback contract for initialize: once the Firebase tasks complete, exactly one of these
     * methods is called per initialize call.
     */
    interface RemoteConfigListener {
        fun initializeSuccess()

        fun initializeFailed(exception: java.lang.Exception)
    }
}
