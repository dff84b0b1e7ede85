// Shared body of the AppLovin MAX fullscreen ad stand-ins (the SDK is not served here). A load
// always succeeds and showing displays nothing; as in the SDK, a show while the ad is still showing
// is refused (code -23). Each listener call is posted on the main looper, as the real SDK reports
// on the main thread.
package com.applovin.mediation.ads

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

internal class FullscreenAdStandIn(adUnitId: String, private val rewarded: Boolean) {

    private val ad = StandInAd(adUnitId)
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    var listener: MaxAdListener? = null

    @Volatile
    var isReady = false
        private set

    /** From showAd() until onAdHidden. */
    private var showing = false

    fun loadAd() {
        mainHandler.post {
            isReady = true
            listener?.onAdLoaded(ad)
        }
    }

    /**
     * Displayed, then rewarded (rewarded ads only), then hidden. Not ready: only a warning. Still
     * showing: onAdDisplayFailed.
     */
    fun showAd() {
        if (!isReady) {
            Log.w(TAG, "showAd() before the ad ${ad.adUnitId} is ready; ignored")
            return
        }
        if (showing) {
            mainHandler.post { listener?.onAdDisplayFailed(ad, AlreadyShowing) }
            return
        }
        isReady = false
        showing = true
        mainHandler.post {
            val current = listener
            current?.onAdDisplayed(ad)
            if (rewarded && current is MaxRewardedAdListener) current.onUserRewarded(ad, StandInReward)
            showing = false
            current?.onAdHidden(ad)
        }
    }

    private class StandInAd(override val adUnitId: String) : MaxAd {
        override fun toString() = "MaxAd(stand-in, $adUnitId)"
    }

    private object StandInReward : MaxReward

    /** FULLSCREEN_AD_ALREADY_SHOWING. */
    private object AlreadyShowing : MaxError {
        override val code = -23
    }

    private companion object {
        const val TAG = "AppLovinMax"
    }
}
