/*
 * Shows one AppLovin MAX rewarded ad from an otherwise empty activity and closes it when the ad
 * flow ends. onCreate starts the SDK, creates and loads the rewarded ad, and sets a flag so that
 * onAdLoaded shows it as soon as it arrives; after that, the listener callbacks drive everything.
 * The reward goes to AppLovinRewardedManager when the user earns it, and also when loading fails
 * with code 204. Other load failures retry with growing delays while the activity stays open, and
 * a display failure or a dismissal reloads the ad and then finishes. Most callbacks also log an
 * analytics event.
 */
package com.eldavia.autopaste.managers.ad

import android.os.Bundle
import android.os.Handler
import com.eldavia.autopaste.base.BaseActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.SharedPrefsManager
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class TransparentAdActivity : BaseActivity(), MaxAdListener, MaxRewardedAdListener {
    private var showAdWhenLoaded = false
    private lateinit var rewardedAd: MaxRewardedAd
    /**
     * Counts load failures in a row. It is a Double so it can go straight into pow, and onAdLoaded
     * resets it to zero.
     */
    private var retryAttempts = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sdk = AppLovinSdk.getInstance(application)
        // The user identifier is set once the Firebase task succeeds, which may be after
        // initializeSdk has run.
        FirebaseAnalytics.getInstance(application).appInstanceId.addOnCompleteListener(
            OnCompleteListener<String?> { task -> if (task.isSuccessful) sdk.userIdentifier = task.result }
        )
        sdk.mediationProvider = "max"
        sdk.initializeSdk()
        // Set on every create, before any ad has loaded or been shown.
        SharedPrefsManager.getInstance(this).set(true, "removeInterstitialAds")
        if (!this::rewardedAd.isInitialized) {
            rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", this)
            rewardedAd.setListener(this)
            rewardedAd.loadAd()
            // The load is asynchronous, so showing is deferred to onAdLoaded, which clears this
            // flag after showing once.
            showAdWhenLoaded = true
        }
        if (rewardedAd.isReady)
            rewardedAd.showAd()
    }

    override fun onAdLoaded(ad: MaxAd) {
        AnalyticsManager.send(this, "appLovinRewardedAdLoaded", null)
        retryAttempts = 0.0
        if (showAdWhenLoaded) {
            rewardedAd.showAd()
            showAdWhenLoaded = false
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        if (error.code == 204) {
            // No fill: hand the reward over anyway
            // If no reward callback is set, nothing is granted, but the activity still finishes.
            AppLovinRewardedManager.getInstance().onRewarded()
            finish()
        } else {
            AnalyticsManager.send(this, "appLovinRewardedAdFailed", null)
            // Incremented before the delay is worked out, so the first failure waits 2 s, the
            // second 4 s, and the sixth and every later one 64 s.
            retryAttempts++
            // Exponential backoff, capped at 2^6 seconds
            val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(6.0.coerceAtMost(retryAttempts)).toLong())
            Handler().postDelayed({ rewardedAd.loadAd() }, delayMillis)
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AnalyticsManager.send(this, "appLovinRewardedAdFailDisplayed", null)
        // Starts the next load before finishing, so a later request may find an ad ready.
        rewardedAd.loadAd()
        finish()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AnalyticsManager.send(this, "appLovinRewardedAdDisplayed", null)
    }

    override fun onAdClicked(ad: MaxAd) {
        AnalyticsManager.send(this, "appLovinRewardedAdClicked", null)
    }

    override fun onAdHidden(ad: MaxAd) {
        AnalyticsManager.send(this, "appLovinRewardedAdHidden", null)
        rewardedAd.loadAd()
        finish()
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        AppLovinRewardedManager.getInstance().onRewarded()
        finish()
    }
}
