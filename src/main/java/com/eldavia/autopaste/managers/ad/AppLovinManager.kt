/*
 * Shows AppLovin MAX interstitial ads and hands rewarded-ad requests to AppLovinRewardedManager,
 * holding the activity only through a weak reference. initialize must run before any other member,
 * because it sets the lateinit activity reference and interstitial ad, starts the SDK and begins
 * the first load. triggerAdsIfNeeded checks premium status, stored preferences and remote config
 * before showing a ready ad. The listener callbacks log each ad event to analytics and reload the
 * ad after it is hidden, fails to display or fails to load.
 */
package com.eldavia.autopaste.managers.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler


import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.eldavia.autopaste.managers.AnalyticsManager
import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.RemoteConfigManager
import com.eldavia.autopaste.managers.SharedPrefsManager

import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.pow

@SuppressLint("StaticFieldLeak")
object AppLovinManager : MaxAdListener {

    private lateinit var interstitialAd: MaxInterstitialAd
    private lateinit var activityRef: WeakReference<Activity>

    private val rewardedManager = AppLovinRewardedManager.getInstance()
    /**
     * Counts consecutive load failures to size the retry back-off, and onAdLoaded resets it to
     * zero; it is a Double so it can go straight into pow.
     */
    private var retryCount: Double = 0.0

    fun initialize(activity: Activity) {
        activityRef = WeakReference(activity)

        val sdk = AppLovinSdk.getInstance(activity)
        // The user identifier is set once the instance-id task succeeds, which may be after
        // the SDK has started initializing.
        FirebaseAnalytics.getInstance(activity).appInstanceId.addOnCompleteListener { task ->
            if (task.isSuccessful) sdk.userIdentifier = task.result
        }
        sdk.setMediationProvider("max")
        sdk.initializeSdk()

        interstitialAd =
            MaxInterstitialAd("YOUR_AD_UNIT_ID", activity).apply {
                setListener(this@AppLovinManager)
            }
        interstitialAd.loadAd()
    }

    fun loadRewardAds(context: Context, onRewarded: () -> Unit) {
        rewardedManager.loadRewardAds(context, onRewarded)
    }

    const val INSTALL_DATE_KEY = "INSTALL_DATE_KEY"

    fun triggerAdsIfNeeded() {
        val activity = activityRef.get() ?: return

        val isPremium = PremiumManager.getInstance(activity).isPremium()
        val sharedPrefs = SharedPrefsManager.getInstance(activity)
        val adsAfterHours = RemoteConfigManager.hoursToEnableAds()

        val installDate = sharedPrefs.date(INSTALL_DATE_KEY)
        val lastAdShow = sharedPrefs.date("last_ad_show")

        // Whole hours between the stored install date and now, and abs keeps the result positive
        // whichever date is later: 5,400,000 ms becomes 1 hour after integer division.
        val hoursSinceInstall = abs((installDate.time - Date().time) / (3600 * 1000)).toInt()
        // True only when more than 120000 ms, two minutes, have passed since the last recorded
        // show.
        val hasNotShownAdLately = (System.currentTimeMillis() - lastAdShow.time) > 120000L
        val interstitialAdsRemoved =
            sharedPrefs.bool("removeInterstitialAds", false)

        // Any one of these skips the ad: a premium user, unfinished onboarding, a negative remote
        // hour threshold, too few hours since install, interstitials removed by a rewarded
        // request, or an ad shown within the last two minutes.
        if (isPremium || !sharedPrefs.bool("on_boarding_finished", false) || adsAfterHours < 0 || hoursSinceInstall < adsAfterHours || interstitialAdsRemoved || !hasNotShownAdLately) {
            return
        }

        // If no ad is ready, a load starts so that a later call can show it; the show time is
        // stored right after showAd is called.
        if (interstitialAd.isReady)
            interstitialAd.showAd().apply {
                sharedPrefs.set(Date(), "last_ad_show")
            }
        else
            interstitialAd.loadAd()
    }

    override fun onAdClicked(ad: MaxAd) {
        activityRef.get()?.let { AnalyticsManager.send(it, "appLovinAdClicked") }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        activityRef.get()?.let { AnalyticsManager.send(it, "appLovinAdFailDisplayed") }
        interstitialAd.loadAd()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        activityRef.get()?.let { AnalyticsManager.send(it, "appLovinAdDisplayed") }
    }

    override fun onAdHidden(ad: MaxAd) {
        activityRef.get()?.let { AnalyticsManager.send(it, "appLovinAdHidden") }
        interstitialAd.loadAd()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        activityRef.get()?.let { AnalyticsManager.send(it, "appLovinAdLoadFailed") }

        // The delay doubles with each failure and stops growing at 2^6: the first failure waits 2
        // s, the second 4 s, and the sixth and later 64 s.
        retryCount++
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(retryCount.coerceAtMost(6.0)).toLong())

        // The no-argument Handler posts the retry to the looper of the thread running this
        // callback.
        Handler().postDelayed({ interstitialAd.loadAd() }, delayMillis)
    }

    override fun onAdLoaded(ad: MaxAd) {
        activityRef.get()?.let { AnalyticsManager.send(it, "appLovinAdLoaded") }
        retryCount = 0.0
    }
}
