// Stand-in for MaxRewardedAdListener of the AppLovin MAX SDK (not served here).
package com.applovin.mediation

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}
