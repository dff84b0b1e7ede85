// Stand-in for MaxRewardedAd of the AppLovin MAX SDK (not served here): one instance per ad unit id,
// loads at once, and showing rewards the user without displaying anything (see
// FullscreenAdStandIn).
package com.applovin.mediation.ads

import android.app.Activity
import com.applovin.mediation.MaxRewardedAdListener

/**
 * getInstance ignores the activity, which the MAX SDK uses to display the ad.
 */
class MaxRewardedAd private constructor(adUnitId: String) {

    private val ad = FullscreenAdStandIn(adUnitId, rewarded = true)

    val isReady: Boolean
        get() = ad.isReady

    fun setListener(listener: MaxRewardedAdListener?) {
        ad.listener = listener
    }

    fun loadAd() = ad.loadAd()

    fun showAd() = ad.showAd()

    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        @Synchronized
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(adUnitId: String, activity: Activity): MaxRewardedAd =
            instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}
