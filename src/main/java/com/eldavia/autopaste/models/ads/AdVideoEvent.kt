/*
 * Describes an ad video event as Gson reads it from snake_case keys; only
 * showSubscriptionOnDismiss is optional, and its default is false.
 */
package com.eldavia.autopaste.models.ads

import com.google.gson.annotations.SerializedName

data class AdVideoEvent(
        @SerializedName("event_name")
        val eventName: String,
        @SerializedName("n_time")
        val nTime: Int,
        @SerializedName("vungle_placement_id")
        val vunglePlacementId: String,
        @SerializedName("show_subscription_on_dismiss")
        val showSubscriptionOnDismiss: Boolean? = false
)
