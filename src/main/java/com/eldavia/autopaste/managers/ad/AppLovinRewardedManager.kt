/*
 * Keeps one shared instance that stores the latest reward callback. For premium users it grants
 * the reward at once; for others it opens TransparentAdActivity, and onRewarded later runs the
 * stored callback.
 */
package com.eldavia.autopaste.managers.ad

import android.content.Context
import android.content.Intent

import com.eldavia.autopaste.managers.PremiumManager
import com.eldavia.autopaste.managers.SharedPrefsManager

class AppLovinRewardedManager() {

    private var onRewardedCallback : (() -> Unit)? = null

    companion object {
        private var instance: AppLovinRewardedManager? = null
        fun getInstance(): AppLovinRewardedManager {
            if (instance == null) instance = AppLovinRewardedManager()
            return instance!!
        }
    }

    fun loadRewardAds(context: Context, onRewarded: () -> Unit) {

        // Only the most recent callback is kept, so a second request replaces the first before
        // onRewarded runs.
        onRewardedCallback = onRewarded

        // Sets the flag that AppLovinManager.triggerAdsIfNeeded checks to stop interstitials, for
        // premium and non-premium users alike.
        SharedPrefsManager.getInstance(context).set(
            true,
            "removeInterstitialAds"
        )

        if (PremiumManager.getInstance(context).isPremium()) {
            onRewarded.invoke()
        } else {
            val intent = Intent(context, TransparentAdActivity::class.java)
            // NEW_TASK is needed because the Context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun onRewarded() {
        onRewardedCallback?.invoke()
    }
}
