// Stand-in for MaxInterstitialAd of the AppLovin MAX SDK (not served here): loads at once and
// shows nothing (see FullscreenAdStandIn).
package com.applovin.mediation.ads

import android.app.Activity
import com.applovin.mediation.MaxAdListener

/**
 * The activity goes unused; MAX SDK ads display in it.
 */
class MaxInterstitialAd(adUnitId: String, @Suppress("UNUSED_PARAMETER") activity: Activity) {

    private val ad = FullscreenAdStandIn(adUnitId, rewarded = false)

    val isReady: Boolean
        get() = ad.isReady

    fun setListener(listener: MaxAdListener?) {
        ad.listener = listener
    }

    fun loadAd() = ad.loadAd()

    fun showAd() = ad.showAd()
}
